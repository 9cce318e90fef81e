/*
 * Turns the JSON object that describes a bucket's public access into the BucketPublicAccess model,
 * one function per model type. A function that meets a nested object calls the function for that
 * type and passes on the same deserializer, so the nested object is read in place from the stream.
 * BucketPublicAccess leads to BucketPermissionConfiguration, which splits into account-level and
 * bucket-level permissions. Both levels reach deserializeBlockPublicAccessDocument, and the bucket
 * level also reads the ACL and policy flags. Every function has the same shape: declare field
 * descriptors, loop over the fields present, assign matches into a builder, then call
 * correctErrors and build.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.AccessControlList
import aws.sdk.kotlin.services.macie2.model.AccountLevelPermissions
import aws.sdk.kotlin.services.macie2.model.BlockPublicAccess
import aws.sdk.kotlin.services.macie2.model.BucketLevelPermissions
import aws.sdk.kotlin.services.macie2.model.BucketPermissionConfiguration
import aws.sdk.kotlin.services.macie2.model.BucketPolicy
import aws.sdk.kotlin.services.macie2.model.BucketPublicAccess
import aws.sdk.kotlin.services.macie2.model.EffectivePermission
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * This is the top-level entry point of the tree. A JSON field absent from the input leaves its
 * builder property unassigned. For example, {"permissionConfiguration":{}} assigns only
 * permissionConfiguration, and that holds a BucketPermissionConfiguration with neither level set.
 */
internal fun deserializeBucketPublicAccessDocument(deserializer: Deserializer): BucketPublicAccess {
    val builder = BucketPublicAccess.Builder()
    val EFFECTIVEPERMISSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("effectivePermission"))
    val PERMISSIONCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("permissionConfiguration"))
    // Each when arm below compares against a descriptor's index, so every descriptor tested there
    // must also be registered in this object descriptor.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EFFECTIVEPERMISSION_DESCRIPTOR)
        field(PERMISSIONCONFIGURATION_DESCRIPTOR)
    }

    // The lambda runs with the struct's field iterator as receiver, so findNextFieldIndex,
    // deserializeString and skipValue act on the current object. The loop ends only when
    // findNextFieldIndex returns null. A field such as {"other":[1,2]} gets an index that no arm
    // matches, so its whole value is skipped and the loop moves past it.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The wire string is read as-is and mapped to an EffectivePermission by fromValue.
                // The descriptor's Enum kind does not change how the value is read here.
                EFFECTIVEPERMISSION_DESCRIPTOR.index -> builder.effectivePermission = EffectivePermission.fromValue(deserializeString())
                // The outer deserializer is passed here, not the field iterator. The nested
                // deserializeStruct starts at the current position, which is this field's value,
                // and returns once that inner object is consumed.
                PERMISSIONCONFIGURATION_DESCRIPTOR.index -> builder.permissionConfiguration = deserializeBucketPermissionConfigurationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * Either level may be absent. Each level that is present goes to its own deserializer, which
 * consumes the nested object before the loop asks for the next field.
 */
internal fun deserializeBucketPermissionConfigurationDocument(deserializer: Deserializer): BucketPermissionConfiguration {
    val builder = BucketPermissionConfiguration.Builder()
    val ACCOUNTLEVELPERMISSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("accountLevelPermissions"))
    val BUCKETLEVELPERMISSIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("bucketLevelPermissions"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCOUNTLEVELPERMISSIONS_DESCRIPTOR)
        field(BUCKETLEVELPERMISSIONS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ACCOUNTLEVELPERMISSIONS_DESCRIPTOR.index -> builder.accountLevelPermissions = deserializeAccountLevelPermissionsDocument(deserializer)
                BUCKETLEVELPERMISSIONS_DESCRIPTOR.index -> builder.bucketLevelPermissions = deserializeBucketLevelPermissionsDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * The account level carries only the block-public-access settings, read by the same function the
 * bucket level uses.
 */
internal fun deserializeAccountLevelPermissionsDocument(deserializer: Deserializer): AccountLevelPermissions {
    val builder = AccountLevelPermissions.Builder()
    val BLOCKPUBLICACCESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("blockPublicAccess"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BLOCKPUBLICACCESS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                BLOCKPUBLICACCESS_DESCRIPTOR.index -> builder.blockPublicAccess = deserializeBlockPublicAccessDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * The bucket level combines three separate sources of public access: ACL flags,
 * block-public-access settings and policy flags. Any subset of the three may appear, in any order.
 */
internal fun deserializeBucketLevelPermissionsDocument(deserializer: Deserializer): BucketLevelPermissions {
    val builder = BucketLevelPermissions.Builder()
    val ACCESSCONTROLLIST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("accessControlList"))
    val BLOCKPUBLICACCESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("blockPublicAccess"))
    val BUCKETPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("bucketPolicy"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACCESSCONTROLLIST_DESCRIPTOR)
        field(BLOCKPUBLICACCESS_DESCRIPTOR)
        field(BUCKETPOLICY_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ACCESSCONTROLLIST_DESCRIPTOR.index -> builder.accessControlList = deserializeAccessControlListDocument(deserializer)
                BLOCKPUBLICACCESS_DESCRIPTOR.index -> builder.blockPublicAccess = deserializeBlockPublicAccessDocument(deserializer)
                BUCKETPOLICY_DESCRIPTOR.index -> builder.bucketPolicy = deserializeBucketPolicyDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * This is the leaf of the tree: four Boolean flags and no nested objects. A flag missing from the
 * JSON is left unassigned on the builder rather than set to false here, so
 * {"blockPublicAcls":true} assigns blockPublicAcls only.
 */
internal fun deserializeBlockPublicAccessDocument(deserializer: Deserializer): BlockPublicAccess {
    val builder = BlockPublicAccess.Builder()
    val BLOCKPUBLICACLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("blockPublicAcls"))
    val BLOCKPUBLICPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("blockPublicPolicy"))
    val IGNOREPUBLICACLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("ignorePublicAcls"))
    val RESTRICTPUBLICBUCKETS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("restrictPublicBuckets"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BLOCKPUBLICACLS_DESCRIPTOR)
        field(BLOCKPUBLICPOLICY_DESCRIPTOR)
        field(IGNOREPUBLICACLS_DESCRIPTOR)
        field(RESTRICTPUBLICBUCKETS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                BLOCKPUBLICACLS_DESCRIPTOR.index -> builder.blockPublicAcls = deserializeBoolean()
                BLOCKPUBLICPOLICY_DESCRIPTOR.index -> builder.blockPublicPolicy = deserializeBoolean()
                IGNOREPUBLICACLS_DESCRIPTOR.index -> builder.ignorePublicAcls = deserializeBoolean()
                RESTRICTPUBLICBUCKETS_DESCRIPTOR.index -> builder.restrictPublicBuckets = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * The ACL and the bucket policy use the same two JSON names. Each has its own builder and
 * descriptors, so a change to one of these two functions does not affect the other.
 */
internal fun deserializeAccessControlListDocument(deserializer: Deserializer): AccessControlList {
    val builder = AccessControlList.Builder()
    val ALLOWSPUBLICREADACCESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("allowsPublicReadAccess"))
    val ALLOWSPUBLICWRITEACCESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("allowsPublicWriteAccess"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWSPUBLICREADACCESS_DESCRIPTOR)
        field(ALLOWSPUBLICWRITEACCESS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ALLOWSPUBLICREADACCESS_DESCRIPTOR.index -> builder.allowsPublicReadAccess = deserializeBoolean()
                ALLOWSPUBLICWRITEACCESS_DESCRIPTOR.index -> builder.allowsPublicWriteAccess = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}

/**
 * Mirrors deserializeAccessControlListDocument field for field but returns a BucketPolicy.
 */
internal fun deserializeBucketPolicyDocument(deserializer: Deserializer): BucketPolicy {
    val builder = BucketPolicy.Builder()
    val ALLOWSPUBLICREADACCESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("allowsPublicReadAccess"))
    val ALLOWSPUBLICWRITEACCESS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("allowsPublicWriteAccess"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ALLOWSPUBLICREADACCESS_DESCRIPTOR)
        field(ALLOWSPUBLICWRITEACCESS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                ALLOWSPUBLICREADACCESS_DESCRIPTOR.index -> builder.allowsPublicReadAccess = deserializeBoolean()
                ALLOWSPUBLICWRITEACCESS_DESCRIPTOR.index -> builder.allowsPublicWriteAccess = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
