/*
 * Reads one bucket metadata JSON object into a BucketMetadata value through the smithy serde
 * Deserializer. The single function creates a field descriptor per JSON key and registers them all
 * in one object descriptor. It then walks the object's keys in whatever order they arrive. Scalars
 * are read directly, enums and timestamps are read from strings, and nested objects and the tag
 * list are handed to other document deserializers that share the same deserializer. Unrecognised
 * keys are skipped, and the builder is passed through correctErrors before build.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.AllowsUnencryptedObjectUploads
import aws.sdk.kotlin.services.macie2.model.BucketMetadata
import aws.sdk.kotlin.services.macie2.model.BucketMetadataErrorCode
import aws.sdk.kotlin.services.macie2.model.KeyValuePair
import aws.sdk.kotlin.services.macie2.model.SharedAccess
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Returns a new BucketMetadata on each call; the descriptors below are local, so they are rebuilt
 * every time this runs.
 */
fun deserializeBucketMetadataDocument(deserializer: Deserializer): BucketMetadata {
    // Accumulates values as keys are found; any key missing from the JSON leaves its builder
    // property unset.
    val builder = BucketMetadata.Builder()
    
    // Each descriptor pairs a wire kind with the exact JSON key; the when block below dispatches
    // on these descriptors' index values.
    val ACCOUNTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("accountId"))
    val ALLOWSUNENCRYPTEDOBJECTUPLOADS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("allowsUnencryptedObjectUploads"))
    val BUCKETARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketArn"))
    val BUCKETCREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("bucketCreatedAt"))
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketName"))
    val CLASSIFIABLEOBJECTCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("classifiableObjectCount"))
    val CLASSIFIABLESIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("classifiableSizeInBytes"))
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("errorCode"))
    val ERRORMESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("errorMessage"))
    // Struct-kind descriptors are consumed by separate nested deserializers rather than by a
    // scalar read in this function.
    val JOBDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("jobDetails"))
    val LASTAUTOMATEDDISCOVERYTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastAutomatedDiscoveryTime"))
    val LASTUPDATED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastUpdated"))
    val OBJECTCOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("objectCount"))
    val OBJECTCOUNTBYENCRYPTIONTYPE_DESCRIPTOR = 
        SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("objectCountByEncryptionType"))
    val PUBLICACCESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("publicAccess"))
    val REGION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("region"))
    val REPLICATIONDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("replicationDetails"))
    // This score is the only Integer field, while every count and size field uses Long, so those
    // values can exceed the Int range.
    val SENSITIVITYSCORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("sensitivityScore"))
    val SERVERSIDEENCRYPTION_DESCRIPTOR = 
        SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("serverSideEncryption"))
    val SHAREDACCESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("sharedAccess"))
    val SIZEINBYTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("sizeInBytes"))
    val SIZEINBYTESCOMPRESSED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("sizeInBytesCompressed"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("tags"))
    // Declared as Struct rather than Long because the value is an object, read later with the
    // object-level statistics deserializer.
    val UNCLASSIFIABLEOBJECTCOUNT_DESCRIPTOR = 
        SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("unclassifiableObjectCount"))
    val UNCLASSIFIABLEOBJECTSIZEINBYTES_DESCRIPTOR = 
        SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("unclassifiableObjectSizeInBytes"))
    val VERSIONING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("versioning"))
    
    // A descriptor left out of this list has its key go unrecognised, so the when below would fall
    // to skipValue for that key.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNTID_DESCRIPTOR)
        field(ALLOWSUNENCRYPTEDOBJECTUPLOADS_DESCRIPTOR)
        field(BUCKETARN_DESCRIPTOR)
        field(BUCKETCREATEDAT_DESCRIPTOR)
        field(BUCKETNAME_DESCRIPTOR)
        field(CLASSIFIABLEOBJECTCOUNT_DESCRIPTOR)
        field(CLASSIFIABLESIZEINBYTES_DESCRIPTOR)
        field(ERRORCODE_DESCRIPTOR)
        field(ERRORMESSAGE_DESCRIPTOR)
        field(JOBDETAILS_DESCRIPTOR)
        field(LASTAUTOMATEDDISCOVERYTIME_DESCRIPTOR)
        field(LASTUPDATED_DESCRIPTOR)
        field(OBJECTCOUNT_DESCRIPTOR)
        field(OBJECTCOUNTBYENCRYPTIONTYPE_DESCRIPTOR)
        field(PUBLICACCESS_DESCRIPTOR)
        field(REGION_DESCRIPTOR)
        field(REPLICATIONDETAILS_DESCRIPTOR)
        field(SENSITIVITYSCORE_DESCRIPTOR)
        field(SERVERSIDEENCRYPTION_DESCRIPTOR)
        field(SHAREDACCESS_DESCRIPTOR)
        field(SIZEINBYTES_DESCRIPTOR)
        field(SIZEINBYTESCOMPRESSED_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(UNCLASSIFIABLEOBJECTCOUNT_DESCRIPTOR)
        field(UNCLASSIFIABLEOBJECTSIZEINBYTES_DESCRIPTOR)
        field(VERSIONING_DESCRIPTOR)
    }

    // Opens the JSON object; the lambda runs with the struct reader as receiver, which supplies
    // findNextFieldIndex and the typed reads.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // Yields the index of the next recognised key, null once the object's closing brace is
            // reached, or another value for an unknown key.
            when (findNextFieldIndex()) {
                ACCOUNTID_DESCRIPTOR.index -> builder.accountId = deserializeString()
                // Enum values travel as plain strings and are mapped to the enum type by
                // fromValue.
                ALLOWSUNENCRYPTEDOBJECTUPLOADS_DESCRIPTOR.index -> builder.allowsUnencryptedObjectUploads = AllowsUnencryptedObjectUploads.fromValue(deserializeString())
                BUCKETARN_DESCRIPTOR.index -> builder.bucketArn = deserializeString()
                // Timestamps are parsed from ISO-8601 text, not from epoch numbers; text that does
                // not parse fails inside fromIso8601.
                BUCKETCREATEDAT_DESCRIPTOR.index -> builder.bucketCreatedAt = Instant.fromIso8601(deserializeString())
                BUCKETNAME_DESCRIPTOR.index -> builder.bucketName = deserializeString()
                CLASSIFIABLEOBJECTCOUNT_DESCRIPTOR.index -> builder.classifiableObjectCount = deserializeLong()
                CLASSIFIABLESIZEINBYTES_DESCRIPTOR.index -> builder.classifiableSizeInBytes = deserializeLong()
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = BucketMetadataErrorCode.fromValue(deserializeString())
                ERRORMESSAGE_DESCRIPTOR.index -> builder.errorMessage = deserializeString()
                // Passing the same deserializer lets the nested function consume the whole nested
                // object from the current position before the loop continues.
                JOBDETAILS_DESCRIPTOR.index -> builder.jobDetails = deserializeJobDetailsDocument(deserializer)
                LASTAUTOMATEDDISCOVERYTIME_DESCRIPTOR.index -> builder.lastAutomatedDiscoveryTime = Instant.fromIso8601(deserializeString())
                LASTUPDATED_DESCRIPTOR.index -> builder.lastUpdated = Instant.fromIso8601(deserializeString())
                OBJECTCOUNT_DESCRIPTOR.index -> builder.objectCount = deserializeLong()
                OBJECTCOUNTBYENCRYPTIONTYPE_DESCRIPTOR.index -> builder.objectCountByEncryptionType = deserializeObjectCountByEncryptionTypeDocument(deserializer)
                PUBLICACCESS_DESCRIPTOR.index -> builder.publicAccess = deserializeBucketPublicAccessDocument(deserializer)
                REGION_DESCRIPTOR.index -> builder.region = deserializeString()
                REPLICATIONDETAILS_DESCRIPTOR.index -> builder.replicationDetails = deserializeReplicationDetailsDocument(deserializer)
                SENSITIVITYSCORE_DESCRIPTOR.index -> builder.sensitivityScore = deserializeInt()
                SERVERSIDEENCRYPTION_DESCRIPTOR.index -> builder.serverSideEncryption = deserializeBucketServerSideEncryptionDocument(deserializer)
                SHAREDACCESS_DESCRIPTOR.index -> builder.sharedAccess = SharedAccess.fromValue(deserializeString())
                SIZEINBYTES_DESCRIPTOR.index -> builder.sizeInBytes = deserializeLong()
                SIZEINBYTESCOMPRESSED_DESCRIPTOR.index -> builder.sizeInBytesCompressed = deserializeLong()
                TAGS_DESCRIPTOR.index -> {
                    // The list lambda returns col0, which becomes the tags value, so an empty JSON
                    // array yields an empty list rather than null.
                    builder.tags = deserializer.deserializeList(TAGS_DESCRIPTOR) {
                        val col0 = mutableListOf<KeyValuePair>()
                        while (hasNextElement()) {
                            // A JSON null element is consumed by deserializeNull and dropped, so
                            // an array of one null and one object yields a one-element list.
                            if (nextHasValue()) {
                                val el0 = deserializeKeyValuePairDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                }
                // Both unclassifiable fields share the object-level statistics shape, so they use
                // the same nested deserializer.
                UNCLASSIFIABLEOBJECTCOUNT_DESCRIPTOR.index -> builder.unclassifiableObjectCount = deserializeObjectLevelStatisticsDocument(deserializer)
                UNCLASSIFIABLEOBJECTSIZEINBYTES_DESCRIPTOR.index -> builder.unclassifiableObjectSizeInBytes = deserializeObjectLevelStatisticsDocument(deserializer)
                // Versioning arrives as a JSON boolean rather than as a string.
                VERSIONING_DESCRIPTOR.index -> builder.versioning = deserializeBoolean()
                // no more fields in the struct
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Runs only after every key has been read, so it works on the fully populated builder
    // immediately before build.
    builder.correctErrors()
    return builder.build()
}
