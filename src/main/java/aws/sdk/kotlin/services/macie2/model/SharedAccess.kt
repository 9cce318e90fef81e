/*
 * A sharing state with an Unlisted fallback. fromValue searches EXTERNAL, INTERNAL, NOT_SHARED and
 * UNKNOWN for an exact match, so not_shared becomes Unlisted("not_shared").
 */
package aws.sdk.kotlin.services.macie2.model

sealed class SharedAccess(val value: String) {
    data object External : SharedAccess("EXTERNAL")
    data object Internal : SharedAccess("INTERNAL")
    data object NotShared : SharedAccess("NOT_SHARED")
    data object Unknown : SharedAccess("UNKNOWN")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : SharedAccess(unlisted)

    companion object {
        fun fromValue(value: String): SharedAccess =
            listOf(External, Internal, NotShared, Unknown).find { it.value == value } ?: Unlisted(value)
    }
}
