/*
 * A permission verdict with an Unlisted fallback. fromValue matches PUBLIC, NOT_PUBLIC or UNKNOWN
 * exactly, so Not_Public becomes Unlisted rather than NotPublic.
 */
package aws.sdk.kotlin.services.macie2.model

sealed class EffectivePermission(val value: String) {
    data object Public : EffectivePermission("PUBLIC")
    data object NotPublic : EffectivePermission("NOT_PUBLIC")
    data object Unknown : EffectivePermission("UNKNOWN")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : EffectivePermission(unlisted)

    companion object {
        fun fromValue(value: String): EffectivePermission =
            listOf(Public, NotPublic, Unknown).find { it.value == value } ?: Unlisted(value)
    }
}
