/*
 * A separate type with the same three strings as IsDefinedInJob, so True here never equals
 * IsDefinedInJob.True. Any other string becomes Unlisted.
 */
package aws.sdk.kotlin.services.macie2.model

sealed class IsMonitoredByJob(val value: String) {
    data object True : IsMonitoredByJob("TRUE")
    data object False : IsMonitoredByJob("FALSE")
    data object Unknown : IsMonitoredByJob("UNKNOWN")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : IsMonitoredByJob(unlisted)

    companion object {
        fun fromValue(value: String): IsMonitoredByJob =
            listOf(True, False, Unknown).find { it.value == value } ?: Unlisted(value)
    }
}
