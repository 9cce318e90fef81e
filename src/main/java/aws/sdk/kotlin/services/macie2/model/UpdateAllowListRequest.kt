package aws.sdk.kotlin.services.macie2.model

data class UpdateAllowListRequest(
    val criteria: AllowListCriteria?,
    val description: String?,
    val id: String?,
    val name: String?,
) {
    class Builder {
        var criteria: AllowListCriteria? = null
        var description: String? = null
        var id: String? = null
        var name: String? = null
        fun correctErrors() = this
        fun build() = UpdateAllowListRequest(criteria, description, id, name)
    }
}
