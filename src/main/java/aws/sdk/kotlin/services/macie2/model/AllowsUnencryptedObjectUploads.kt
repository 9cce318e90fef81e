/*
 * A three-valued setting with an Unlisted fallback. fromValue matches TRUE, FALSE or UNKNOWN
 * exactly, so lowercase true becomes Unlisted("true") rather than True.
 */
package aws.sdk.kotlin.services.macie2.model

sealed class AllowsUnencryptedObjectUploads(val value: String) {
    data object True : AllowsUnencryptedObjectUploads("TRUE")
    data object False : AllowsUnencryptedObjectUploads("FALSE")
    data object Unknown : AllowsUnencryptedObjectUploads("UNKNOWN")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : AllowsUnencryptedObjectUploads(unlisted)

    companion object {
        fun fromValue(value: String): AllowsUnencryptedObjectUploads =
            listOf(True, False, Unknown).find { it.value == value } ?: Unlisted(value)
    }
}
