/*
 * Groups the access control list, block settings and bucket policy, each optional. The builder
 * only collects them, and correctErrors returns it unchanged without filling missing parts.
 */
package aws.sdk.kotlin.services.macie2.model

data class BucketLevelPermissions(
    val accessControlList: AccessControlList?,
    val blockPublicAccess: BlockPublicAccess?,
    val bucketPolicy: BucketPolicy?,
) {
    class Builder {
        var accessControlList: AccessControlList? = null
        var blockPublicAccess: BlockPublicAccess? = null
        var bucketPolicy: BucketPolicy? = null
        fun correctErrors() = this
        fun build() = BucketLevelPermissions(accessControlList, blockPublicAccess, bucketPolicy)
    }
}
