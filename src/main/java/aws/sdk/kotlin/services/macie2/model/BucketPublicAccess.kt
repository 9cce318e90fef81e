/*
 * Pairs an effective permission value with the detailed permission configuration, both nullable.
 * Unknown permission strings are kept as EffectivePermission.Unlisted.
 */
package aws.sdk.kotlin.services.macie2.model

data class BucketPublicAccess(
    val effectivePermission: EffectivePermission?,
    val permissionConfiguration: BucketPermissionConfiguration?,
) {
    class Builder {
        var effectivePermission: EffectivePermission? = null
        var permissionConfiguration: BucketPermissionConfiguration? = null
        fun correctErrors() = this
        fun build() = BucketPublicAccess(effectivePermission, permissionConfiguration)
    }
}
