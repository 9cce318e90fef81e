@file:JvmName("UpdateResourceProfileOperationSerializerKt")

package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.UpdateResourceProfileRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeUpdateResourceProfileOperationBody(context: ExecutionContext, input: UpdateResourceProfileRequest): ByteArray {
    val serializer = JsonSerializer()
    // The wire key must match the JSON name exactly; the value is written as an integer.
    val payloadDescriptor0 = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("sensitivityScoreOverride"))
    val objectDescriptor = SdkObjectDescriptor.build {
        field(payloadDescriptor0)
    }

    serializer.serializeStruct(objectDescriptor) {
        // A null override leaves the key out of the object rather than writing a JSON null.
        input.sensitivityScoreOverride?.let { field(payloadDescriptor0, it) }
    }
    return serializer.toByteArray()
}
