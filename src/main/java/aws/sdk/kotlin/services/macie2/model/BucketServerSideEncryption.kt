/*
 * An encryption type, possibly Unlisted, plus an optional key identifier; build copies both.
 */
package aws.sdk.kotlin.services.macie2.model

data class BucketServerSideEncryption(val kmsMasterKeyId: String?, val type: Type?) {
    class Builder {
        var kmsMasterKeyId: String? = null
        var type: Type? = null
        fun correctErrors() = this
        fun build() = BucketServerSideEncryption(kmsMasterKeyId, type)
    }
}
