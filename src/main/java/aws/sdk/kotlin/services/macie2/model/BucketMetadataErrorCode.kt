/*
 * Error codes with an Unlisted fallback. fromValue matches ACCESS_DENIED or
 * BUCKET_COUNT_EXCEEDS_QUOTA exactly and wraps anything else unchanged.
 */
package aws.sdk.kotlin.services.macie2.model

sealed class BucketMetadataErrorCode(val value: String) {
    data object AccessDenied : BucketMetadataErrorCode("ACCESS_DENIED")
    data object BucketCountExceedsQuota : BucketMetadataErrorCode("BUCKET_COUNT_EXCEEDS_QUOTA")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : BucketMetadataErrorCode(unlisted)

    companion object {
        fun fromValue(value: String): BucketMetadataErrorCode =
            listOf(AccessDenied, BucketCountExceedsQuota).find { it.value == value } ?: Unlisted(value)
    }
}
