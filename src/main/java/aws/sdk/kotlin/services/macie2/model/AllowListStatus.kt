/*
 * Combines a status code, possibly Unlisted, with a free-text description; both stay null unless
 * the builder sets them.
 */
package aws.sdk.kotlin.services.macie2.model

data class AllowListStatus(val code: AllowListStatusCode?, val description: String?) {
    class Builder {
        var code: AllowListStatusCode? = null
        var description: String? = null
        fun correctErrors() = this
        fun build() = AllowListStatus(code, description)
    }
}
