/*
 * Reads the nested parts of bucket metadata from JSON: job details, encryption counts, replication
 * details, server-side encryption, key-value pairs and object-level statistics. Every function
 * follows one pattern. It declares field descriptors, registers them in an object descriptor, and
 * loops over the reported fields, assigning matches to a builder and skipping unknown ones. It
 * then builds the model. Each function reads only its own object from the shared deserializer, so
 * a caller reading a larger document can invoke them in turn at the matching field.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.BucketServerSideEncryption
import aws.sdk.kotlin.services.macie2.model.IsDefinedInJob
import aws.sdk.kotlin.services.macie2.model.IsMonitoredByJob
import aws.sdk.kotlin.services.macie2.model.JobDetails
import aws.sdk.kotlin.services.macie2.model.KeyValuePair
import aws.sdk.kotlin.services.macie2.model.ObjectCountByEncryptionType
import aws.sdk.kotlin.services.macie2.model.ObjectLevelStatistics
import aws.sdk.kotlin.services.macie2.model.ReplicationDetails
import aws.sdk.kotlin.services.macie2.model.Type
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Enum fields are read as strings and mapped through fromValue, so unknown values arrive as
 * Unlisted instead of failing. Absent fields stay null.
 */
internal fun deserializeJobDetailsDocument(deserializer: Deserializer): JobDetails {
    val builder = JobDetails.Builder()
    val ISDEFINEDINJOB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("isDefinedInJob"))
    val ISMONITOREDBYJOB_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("isMonitoredByJob"))
    val LASTJOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lastJobId"))
    val LASTJOBRUNTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastJobRunTime"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ISDEFINEDINJOB_DESCRIPTOR)
        field(ISMONITOREDBYJOB_DESCRIPTOR)
        field(LASTJOBID_DESCRIPTOR)
        field(LASTJOBRUNTIME_DESCRIPTOR)
    }

    // Each pass asks for the next known field. Null ends the object, unmatched indices are skipped
    // whole, and a repeated field overwrites the earlier value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ISDEFINEDINJOB_DESCRIPTOR.index -> builder.isDefinedInJob = IsDefinedInJob.fromValue(deserializeString())
                ISMONITOREDBYJOB_DESCRIPTOR.index -> builder.isMonitoredByJob = IsMonitoredByJob.fromValue(deserializeString())
                LASTJOBID_DESCRIPTOR.index -> builder.lastJobId = deserializeString()
                // The run time arrives as a string and is parsed with Instant.fromIso8601, so it
                // must be ISO 8601 text.
                LASTJOBRUNTIME_DESCRIPTOR.index -> builder.lastJobRunTime = Instant.fromIso8601(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // No defaults are filled: correctErrors returns the builder unchanged before build.
    builder.correctErrors()
    return builder.build()
}

/**
 * All five counts are read into Long, so counts beyond Int range are kept. A missing count stays
 * null, not zero.
 */
internal fun deserializeObjectCountByEncryptionTypeDocument(deserializer: Deserializer): ObjectCountByEncryptionType {
    val builder = ObjectCountByEncryptionType.Builder()
    val CUSTOMERMANAGED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("customerManaged"))
    val KMSMANAGED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("kmsManaged"))
    val S3MANAGED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("s3Managed"))
    val UNENCRYPTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("unencrypted"))
    val UNKNOWN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("unknown"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CUSTOMERMANAGED_DESCRIPTOR)
        field(KMSMANAGED_DESCRIPTOR)
        field(S3MANAGED_DESCRIPTOR)
        field(UNENCRYPTED_DESCRIPTOR)
        field(UNKNOWN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                CUSTOMERMANAGED_DESCRIPTOR.index -> builder.customerManaged = deserializeLong()
                KMSMANAGED_DESCRIPTOR.index -> builder.kmsManaged = deserializeLong()
                S3MANAGED_DESCRIPTOR.index -> builder.s3Managed = deserializeLong()
                UNENCRYPTED_DESCRIPTOR.index -> builder.unencrypted = deserializeLong()
                UNKNOWN_DESCRIPTOR.index -> builder.unknown = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * The two flags are read as booleans, and the account list is read in place as a JSON array of
 * strings.
 */
internal fun deserializeReplicationDetailsDocument(deserializer: Deserializer): ReplicationDetails {
    val builder = ReplicationDetails.Builder()
    val REPLICATED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("replicated"))
    val REPLICATEDEXTERNALLY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("replicatedExternally"))
    val REPLICATIONACCOUNTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("replicationAccounts"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REPLICATED_DESCRIPTOR)
        field(REPLICATEDEXTERNALLY_DESCRIPTOR)
        field(REPLICATIONACCOUNTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                REPLICATED_DESCRIPTOR.index -> builder.replicated = deserializeBoolean()
                REPLICATEDEXTERNALLY_DESCRIPTOR.index -> builder.replicatedExternally = deserializeBoolean()
                REPLICATIONACCOUNTS_DESCRIPTOR.index -> {
                    // deserializeList is called on the outer deserializer with the list's
                    // descriptor. Its block returns the finished list, which becomes
                    // replicationAccounts.
                    builder.replicationAccounts = deserializer.deserializeList(REPLICATIONACCOUNTS_DESCRIPTOR) {
                        // A fresh mutable list is made for each array, so separate calls never
                        // share elements.
                        val col0 = mutableListOf<String>()
                        while (hasNextElement()) {
                            // Null array elements are consumed and dropped, so ["a", null, "b"]
                            // yields [a, b]. An empty array gives an empty list, while an absent
                            // field leaves the property null.
                            if (nextHasValue()) col0.add(deserializeString()) else deserializeNull()
                        }
                        col0
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * The encryption type string goes through Type.fromValue, so unfamiliar types are kept as
 * Type.Unlisted; the key id is read as plain text.
 */
internal fun deserializeBucketServerSideEncryptionDocument(deserializer: Deserializer): BucketServerSideEncryption {
    val builder = BucketServerSideEncryption.Builder()
    val KMSMASTERKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("kmsMasterKeyId"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KMSMASTERKEYID_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                KMSMASTERKEYID_DESCRIPTOR.index -> builder.kmsMasterKeyId = deserializeString()
                TYPE_DESCRIPTOR.index -> builder.type = Type.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * Reads one key and value object. Either member may be absent and then stays null, and extra
 * members are skipped.
 */
internal fun deserializeKeyValuePairDocument(deserializer: Deserializer): KeyValuePair {
    val builder = KeyValuePair.Builder()
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("key"))
    val VALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("value"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEY_DESCRIPTOR)
        field(VALUE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                KEY_DESCRIPTOR.index -> builder.key = deserializeString()
                VALUE_DESCRIPTOR.index -> builder.value = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * Reads three Long counts. Nothing ties total to fileType and storageClass, so inconsistent input
 * passes through unchanged.
 */
internal fun deserializeObjectLevelStatisticsDocument(deserializer: Deserializer): ObjectLevelStatistics {
    val builder = ObjectLevelStatistics.Builder()
    val FILETYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("fileType"))
    val STORAGECLASS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("storageClass"))
    val TOTAL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("total"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(FILETYPE_DESCRIPTOR)
        field(STORAGECLASS_DESCRIPTOR)
        field(TOTAL_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                FILETYPE_DESCRIPTOR.index -> builder.fileType = deserializeLong()
                STORAGECLASS_DESCRIPTOR.index -> builder.storageClass = deserializeLong()
                TOTAL_DESCRIPTOR.index -> builder.total = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors returns the builder as it is, so build receives the fields exactly as read.
    builder.correctErrors()
    return builder.build()
}
