/*
 * Classification totals for one resource, held as nine nullable Longs with no cross-checks; for
 * example, totalItemsSkipped is never compared with its three specific skip counts.
 */
package aws.sdk.kotlin.services.macie2.model

data class ResourceStatistics(
    val totalBytesClassified: Long?,
    val totalDetections: Long?,
    val totalDetectionsSuppressed: Long?,
    val totalItemsClassified: Long?,
    val totalItemsSensitive: Long?,
    val totalItemsSkipped: Long?,
    val totalItemsSkippedInvalidEncryption: Long?,
    val totalItemsSkippedInvalidKms: Long?,
    val totalItemsSkippedPermissionDenied: Long?,
) {
    class Builder {
        var totalBytesClassified: Long? = null
        var totalDetections: Long? = null
        var totalDetectionsSuppressed: Long? = null
        var totalItemsClassified: Long? = null
        var totalItemsSensitive: Long? = null
        var totalItemsSkipped: Long? = null
        var totalItemsSkippedInvalidEncryption: Long? = null
        var totalItemsSkippedInvalidKms: Long? = null
        var totalItemsSkippedPermissionDenied: Long? = null
        fun correctErrors() = this
        /**
         * All nine arguments are Long? and passed by position, so the order here must match the
         * constructor exactly. A swapped pair compiles and silently exchanges totals.
         */
        fun build() = ResourceStatistics(
            totalBytesClassified, totalDetections, totalDetectionsSuppressed, totalItemsClassified,
            totalItemsSensitive, totalItemsSkipped, totalItemsSkippedInvalidEncryption,
            totalItemsSkippedInvalidKms, totalItemsSkippedPermissionDenied,
        )
    }
}
