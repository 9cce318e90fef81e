package aws.sdk.kotlin.services.macie2.model

data class UpdateResourceProfileRequest(val resourceArn: String?, val sensitivityScoreOverride: Int?) {
    class Builder {
        var resourceArn: String? = null
        var sensitivityScoreOverride: Int? = null
        fun correctErrors() = this
        fun build() = UpdateResourceProfileRequest(resourceArn, sensitivityScoreOverride)
    }
}
