/*
 * Reveal settings: an optional key id and a status, where unknown status strings arrive as
 * RevealStatus.Unlisted.
 */
package aws.sdk.kotlin.services.macie2.model

data class RevealConfiguration(val kmsKeyId: String?, val status: RevealStatus?) {
    class Builder {
        var kmsKeyId: String? = null
        var status: RevealStatus? = null
        fun correctErrors() = this
        fun build() = RevealConfiguration(kmsKeyId, status)
    }
}
