package aws.sdk.kotlin.services.macie2.model

data class GetResourceProfileRequest(val resourceArn: String?) {
    class Builder {
        var resourceArn: String? = null
        fun correctErrors() = this
        fun build() = GetResourceProfileRequest(resourceArn)
    }
}
