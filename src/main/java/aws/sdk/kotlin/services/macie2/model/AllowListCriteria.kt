/*
 * Pairs an optional regex with an optional S3WordsList; either, both or neither may be null.
 */
package aws.sdk.kotlin.services.macie2.model

data class AllowListCriteria(val regex: String?, val s3WordsList: S3WordsList?) {
    class Builder {
        var regex: String? = null
        var s3WordsList: S3WordsList? = null
        fun correctErrors() = this
        fun build() = AllowListCriteria(regex, s3WordsList)
    }
}
