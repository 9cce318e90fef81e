package aws.sdk.kotlin.services.macie2.model

data class GetAllowListRequest(val id: String?) {
    class Builder {
        var id: String? = null
        fun correctErrors() = this
        fun build() = GetAllowListRequest(id)
    }
}
