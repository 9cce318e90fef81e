/*
 * Builds the HTTP request for UpdateRevealConfiguration: a PUT to a fixed path whose JSON body
 * holds the single configuration member. serialize creates the request and takes the body bytes
 * from serializeUpdateRevealConfigurationOperationBody. That function nests
 * serializeRevealConfigurationDocument for the configuration object. No header, query or path
 * value comes from the input, so everything the input carries goes into the body.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.RevealConfiguration
import aws.sdk.kotlin.services.macie2.model.UpdateRevealConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateRevealConfigurationOperationSerializer : HttpSerialize<UpdateRevealConfigurationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateRevealConfigurationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        builder.url {
            // The path has no labels, so the URL does not depend on the input.
            path = "/reveal-configuration"
        }

        builder.body = ByteArrayContent(serializeUpdateRevealConfigurationOperationBody(context, input))
        // setMissing keeps any Content-Type already placed on the builder and adds
        // application/json otherwise.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeUpdateRevealConfigurationOperationBody(context: ExecutionContext, input: UpdateRevealConfigurationRequest): ByteArray {
    val serializer = JsonSerializer()
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("configuration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null configuration omits the member entirely, so the body becomes the empty object {}
        // rather than carrying a null.
        input.configuration?.let { field(CONFIGURATION_DESCRIPTOR, it, ::serializeRevealConfigurationDocument) }
    }
    return serializer.toByteArray()
}

internal fun serializeRevealConfigurationDocument(serializer: Serializer, input: RevealConfiguration) {
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsKeyId"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KMSKEYID_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each null member is left out rather than written as null. With kmsKeyId null and status
        // set, only status is emitted.
        input.kmsKeyId?.let { field(KMSKEYID_DESCRIPTOR, it) }
        // The enum is written as its value string, which RevealStatus.fromValue maps back when a
        // configuration is read.
        input.status?.let { field(STATUS_DESCRIPTOR, it.value) }
    }
}
