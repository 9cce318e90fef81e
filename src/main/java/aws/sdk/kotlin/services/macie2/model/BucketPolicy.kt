/*
 * Has the same two public read and write flags as AccessControlList, but is a separate data class,
 * so the two never compare equal.
 */
package aws.sdk.kotlin.services.macie2.model

data class BucketPolicy(val allowsPublicReadAccess: Boolean?, val allowsPublicWriteAccess: Boolean?) {
    class Builder {
        var allowsPublicReadAccess: Boolean? = null
        var allowsPublicWriteAccess: Boolean? = null
        fun correctErrors() = this
        fun build() = BucketPolicy(allowsPublicReadAccess, allowsPublicWriteAccess)
    }
}
