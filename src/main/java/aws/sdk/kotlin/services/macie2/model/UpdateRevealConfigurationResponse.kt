/*
 * A reply holding one optional RevealConfiguration; the builder starts it at null, and build
 * copies it.
 */
package aws.sdk.kotlin.services.macie2.model

data class UpdateRevealConfigurationResponse(val configuration: RevealConfiguration?) {
    class Builder {
        var configuration: RevealConfiguration? = null
        fun correctErrors() = this
        fun build() = UpdateRevealConfigurationResponse(configuration)
    }
}
