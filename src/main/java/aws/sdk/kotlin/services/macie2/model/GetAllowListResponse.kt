/*
 * The full allow list reply: identity, timestamps, criteria, status and tags as a string map, all
 * nullable.
 */
package aws.sdk.kotlin.services.macie2.model

import aws.smithy.kotlin.runtime.time.Instant

data class GetAllowListResponse(
    val arn: String?,
    val createdAt: Instant?,
    val criteria: AllowListCriteria?,
    val description: String?,
    val id: String?,
    val name: String?,
    val status: AllowListStatus?,
    val tags: Map<String, String>?,
    val updatedAt: Instant?,
) {
    class Builder {
        var arn: String? = null
        var createdAt: Instant? = null
        var criteria: AllowListCriteria? = null
        var description: String? = null
        var id: String? = null
        var name: String? = null
        var status: AllowListStatus? = null
        var tags: Map<String, String>? = null
        var updatedAt: Instant? = null
        fun correctErrors() = this
        /**
         * build passes nine values by position. arn, description, id and name are all String?, and
         * createdAt and updatedAt are both Instant?, so reordering either list without the other
         * swaps values silently.
         */
        fun build() = GetAllowListResponse(arn, createdAt, criteria, description, id, name, status, tags, updatedAt)
    }
}
