/*
 * A closed set of allow list status strings, plus an Unlisted fallback that keeps unknown text.
 * fromValue scans the eight listed objects for an exact, case-sensitive match: S3_THROTTLED gives
 * S3Throttled, while s3_throttled gives Unlisted("s3_throttled").
 */
package aws.sdk.kotlin.services.macie2.model

sealed class AllowListStatusCode(val value: String) {
    data object Ok : AllowListStatusCode("OK")
    data object S3ObjectNotFound : AllowListStatusCode("S3_OBJECT_NOT_FOUND")
    data object S3UserAccessDenied : AllowListStatusCode("S3_USER_ACCESS_DENIED")
    data object S3ObjectAccessDenied : AllowListStatusCode("S3_OBJECT_ACCESS_DENIED")
    data object S3Throttled : AllowListStatusCode("S3_THROTTLED")
    data object S3ObjectOversize : AllowListStatusCode("S3_OBJECT_OVERSIZE")
    data object S3ObjectEmpty : AllowListStatusCode("S3_OBJECT_EMPTY")
    data object UnknownError : AllowListStatusCode("UNKNOWN_ERROR")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : AllowListStatusCode(unlisted)

    companion object {
        /**
         * An Unlisted("OK") built directly is not equal to Ok, because equality depends on the
         * subclass. Use fromValue to get the listed object.
         */
        fun fromValue(value: String): AllowListStatusCode =
            listOf(
                Ok,
                S3ObjectNotFound,
                S3UserAccessDenied,
                S3ObjectAccessDenied,
                S3Throttled,
                S3ObjectOversize,
                S3ObjectEmpty,
                UnknownError,
            ).find { it.value == value } ?: Unlisted(value)
    }
}
