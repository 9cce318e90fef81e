/*
 * Reads the ResourceStatistics JSON object, a set of nine Long counters, into its model. All
 * fields are flat values with no nested objects, so the work is a single field loop. That loop
 * assigns each counter it reads into the builder and skips any other field.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.ResourceStatistics
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * No relation between the counters is checked, so
 * {"totalItemsSkipped":1,"totalItemsSkippedInvalidKms":5} is accepted as given. Counters absent
 * from the JSON stay unassigned on the builder rather than becoming 0.
 */
internal fun deserializeResourceStatisticsDocument(deserializer: Deserializer): ResourceStatistics {
    val builder = ResourceStatistics.Builder()
    // Each counter is read with deserializeLong, so a byte total such as 5000000000, above the Int
    // range, still fits.
    val TOTALBYTESCLASSIFIED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalBytesClassified"))
    val TOTALDETECTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalDetections"))
    val TOTALDETECTIONSSUPPRESSED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalDetectionsSuppressed"))
    val TOTALITEMSCLASSIFIED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalItemsClassified"))
    val TOTALITEMSSENSITIVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalItemsSensitive"))
    val TOTALITEMSSKIPPED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalItemsSkipped"))
    val TOTALITEMSSKIPPEDINVALIDENCRYPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalItemsSkippedInvalidEncryption"))
    val TOTALITEMSSKIPPEDINVALIDKMS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalItemsSkippedInvalidKms"))
    val TOTALITEMSSKIPPEDPERMISSIONDENIED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("totalItemsSkippedPermissionDenied"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TOTALBYTESCLASSIFIED_DESCRIPTOR)
        field(TOTALDETECTIONS_DESCRIPTOR)
        field(TOTALDETECTIONSSUPPRESSED_DESCRIPTOR)
        field(TOTALITEMSCLASSIFIED_DESCRIPTOR)
        field(TOTALITEMSSENSITIVE_DESCRIPTOR)
        field(TOTALITEMSSKIPPED_DESCRIPTOR)
        field(TOTALITEMSSKIPPEDINVALIDENCRYPTION_DESCRIPTOR)
        field(TOTALITEMSSKIPPEDINVALIDKMS_DESCRIPTOR)
        field(TOTALITEMSSKIPPEDPERMISSIONDENIED_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                TOTALBYTESCLASSIFIED_DESCRIPTOR.index -> builder.totalBytesClassified = deserializeLong()
                TOTALDETECTIONS_DESCRIPTOR.index -> builder.totalDetections = deserializeLong()
                TOTALDETECTIONSSUPPRESSED_DESCRIPTOR.index -> builder.totalDetectionsSuppressed = deserializeLong()
                TOTALITEMSCLASSIFIED_DESCRIPTOR.index -> builder.totalItemsClassified = deserializeLong()
                TOTALITEMSSENSITIVE_DESCRIPTOR.index -> builder.totalItemsSensitive = deserializeLong()
                TOTALITEMSSKIPPED_DESCRIPTOR.index -> builder.totalItemsSkipped = deserializeLong()
                TOTALITEMSSKIPPEDINVALIDENCRYPTION_DESCRIPTOR.index -> builder.totalItemsSkippedInvalidEncryption = deserializeLong()
                TOTALITEMSSKIPPEDINVALIDKMS_DESCRIPTOR.index -> builder.totalItemsSkippedInvalidKms = deserializeLong()
                TOTALITEMSSKIPPEDPERMISSIONDENIED_DESCRIPTOR.index -> builder.totalItemsSkippedPermissionDenied = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
