package aws.sdk.kotlin.services.macie2.model

sealed class RevealStatus(val value: String) {
    data object Enabled : RevealStatus("ENABLED")
    data object Disabled : RevealStatus("DISABLED")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : RevealStatus(unlisted)

    companion object {
        fun fromValue(value: String): RevealStatus =
            listOf(Enabled, Disabled).find { it.value == value } ?: Unlisted(value)
    }
}
