/*
 * Writes allow list criteria as JSON objects. The words list is nested through its own serializer,
 * and null members are left out rather than written as JSON nulls.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.AllowListCriteria
import aws.sdk.kotlin.services.macie2.model.S3WordsList
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Descriptors are rebuilt on each call. The JSON names here must match the ones the deserializers
 * read, or a round trip loses the field.
 */
internal fun serializeAllowListCriteriaDocument(serializer: Serializer, input: AllowListCriteria) {
    val REGEX_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("regex"))
    val S3WORDSLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("s3WordsList"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REGEX_DESCRIPTOR)
        field(S3WORDSLIST_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null regex writes no key at all; if both members are null, the output is an empty
        // object.
        input.regex?.let { field(REGEX_DESCRIPTOR, it) }
        // The words list is handed to serializeS3WordsListDocument, which writes it as the nested
        // struct value.
        input.s3WordsList?.let { field(S3WORDSLIST_DESCRIPTOR, it, ::serializeS3WordsListDocument) }
    }
}

internal fun serializeS3WordsListDocument(serializer: Serializer, input: S3WordsList) {
    val BUCKETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("bucketName"))
    val OBJECTKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("objectKey"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BUCKETNAME_DESCRIPTOR)
        field(OBJECTKEY_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.bucketName?.let { field(BUCKETNAME_DESCRIPTOR, it) }
        input.objectKey?.let { field(OBJECTKEY_DESCRIPTOR, it) }
    }
}
