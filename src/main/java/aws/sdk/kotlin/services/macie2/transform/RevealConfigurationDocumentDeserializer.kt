/*
 * Reads a RevealConfiguration JSON object, holding a KMS key identifier and a status, into its
 * model. It is the reading counterpart of serializeRevealConfigurationDocument, which writes the
 * same two names.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.RevealConfiguration
import aws.sdk.kotlin.services.macie2.model.RevealStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeRevealConfigurationDocument(deserializer: Deserializer): RevealConfiguration {
    val builder = RevealConfiguration.Builder()
    val KMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsKeyId"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KMSKEYID_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // kmsKeyId is kept as the raw string, with no format check.
                KMSKEYID_DESCRIPTOR.index -> builder.kmsKeyId = deserializeString()
                // status arrives as a plain string and is mapped with RevealStatus.fromValue. The
                // serializer writes the enum's value string back, so reading and writing stay
                // symmetric.
                STATUS_DESCRIPTOR.index -> builder.status = RevealStatus.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
