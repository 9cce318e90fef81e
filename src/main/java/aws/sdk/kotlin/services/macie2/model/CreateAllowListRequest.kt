package aws.sdk.kotlin.services.macie2.model

data class CreateAllowListRequest(val criteria: AllowListCriteria?, val description: String?, val name: String?) {
    class Builder {
        var criteria: AllowListCriteria? = null
        var description: String? = null
        var name: String? = null
        fun correctErrors() = this
        fun build() = CreateAllowListRequest(criteria, description, name)
    }
}
