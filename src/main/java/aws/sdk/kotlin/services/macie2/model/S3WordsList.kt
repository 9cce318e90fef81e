/*
 * Locates a word list object by bucket name and object key, both nullable.
 */
package aws.sdk.kotlin.services.macie2.model

data class S3WordsList(val bucketName: String?, val objectKey: String?) {
    class Builder {
        var bucketName: String? = null
        var objectKey: String? = null
        fun correctErrors() = this
        fun build() = S3WordsList(bucketName, objectKey)
    }
}
