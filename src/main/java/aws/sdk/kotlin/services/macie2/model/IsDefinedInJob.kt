/*
 * A three-valued flag with an Unlisted fallback. fromValue matches TRUE, FALSE or UNKNOWN exactly
 * and wraps any other string without failing.
 */
package aws.sdk.kotlin.services.macie2.model

sealed class IsDefinedInJob(val value: String) {
    data object True : IsDefinedInJob("TRUE")
    data object False : IsDefinedInJob("FALSE")
    data object Unknown : IsDefinedInJob("UNKNOWN")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : IsDefinedInJob(unlisted)

    companion object {
        fun fromValue(value: String): IsDefinedInJob =
            listOf(True, False, Unknown).find { it.value == value } ?: Unlisted(value)
    }
}
