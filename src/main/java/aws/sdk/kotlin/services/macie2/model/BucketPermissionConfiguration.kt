/*
 * Splits permission settings into account-level and bucket-level parts, both nullable. The builder
 * collects them, and build copies them without validation.
 */
package aws.sdk.kotlin.services.macie2.model

data class BucketPermissionConfiguration(
    val accountLevelPermissions: AccountLevelPermissions?,
    val bucketLevelPermissions: BucketLevelPermissions?,
) {
    class Builder {
        var accountLevelPermissions: AccountLevelPermissions? = null
        var bucketLevelPermissions: BucketLevelPermissions? = null
        fun correctErrors() = this
        fun build() = BucketPermissionConfiguration(accountLevelPermissions, bucketLevelPermissions)
    }
}
