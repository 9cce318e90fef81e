/*
 * Reads allow list criteria, words list and status objects from JSON into their models. Each
 * function registers field descriptors, then loops over the fields the deserializer reports. It
 * assigns recognised fields to a builder, skips the rest, and then builds. Reading the criteria
 * calls the words list reader for its nested object on the same deserializer.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.AllowListCriteria
import aws.sdk.kotlin.services.macie2.model.AllowListStatus
import aws.sdk.kotlin.services.macie2.model.AllowListStatusCode
import aws.sdk.kotlin.services.macie2.model.S3WordsList
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Missing fields stay null. If a field appears twice, the later value wins, because each hit
 * simply reassigns the builder property.
 */
internal fun deserializeAllowListCriteriaDocument(deserializer: Deserializer): AllowListCriteria {
    val builder = AllowListCriteria.Builder()
    val REGEX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("regex"))
    val S3WORDSLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3WordsList"))
    // The order of registration in OBJ_DESCRIPTOR gives each descriptor the index that
    // findNextFieldIndex reports, so a descriptor not added here never matches below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGEX_DESCRIPTOR)
        field(S3WORDSLIST_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            // A null index means the object has ended. Any other unknown index is skipped along
            // with its whole value, so extra JSON fields are ignored.
            when (findNextFieldIndex()) {
                REGEX_DESCRIPTOR.index -> builder.regex = deserializeString()
                // The nested reader takes the outer deserializer and continues from the current
                // position, consuming the whole s3WordsList object.
                S3WORDSLIST_DESCRIPTOR.index -> builder.s3WordsList = deserializeS3WordsListDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // correctErrors returns the builder unchanged, so build sees exactly the fields that were
    // read.
    builder.correctErrors()
    return builder.build()
}

internal fun deserializeS3WordsListDocument(deserializer: Deserializer): S3WordsList {
    val builder = S3WordsList.Builder()
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketName"))
    val OBJECTKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("objectKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(OBJECTKEY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                BUCKETNAME_DESCRIPTOR.index -> builder.bucketName = deserializeString()
                OBJECTKEY_DESCRIPTOR.index -> builder.objectKey = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

internal fun deserializeAllowListStatusDocument(deserializer: Deserializer): AllowListStatus {
    val builder = AllowListStatus.Builder()
    val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("code"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CODE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Unknown codes do not fail: {"code":"OK"} gives AllowListStatusCode.Ok, while
                // {"code":"NEW_CODE"} gives Unlisted("NEW_CODE").
                CODE_DESCRIPTOR.index -> builder.code = AllowListStatusCode.fromValue(deserializeString())
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
