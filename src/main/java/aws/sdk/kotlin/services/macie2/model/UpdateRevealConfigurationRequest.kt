package aws.sdk.kotlin.services.macie2.model

data class UpdateRevealConfigurationRequest(val configuration: RevealConfiguration?) {
    class Builder {
        var configuration: RevealConfiguration? = null
        fun correctErrors() = this
        fun build() = UpdateRevealConfigurationRequest(configuration)
    }
}
