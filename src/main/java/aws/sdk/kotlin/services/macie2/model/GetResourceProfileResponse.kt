/*
 * The resource profile reply: the score, whether it was overridden, the update time and nested
 * statistics, all nullable. correctErrors returns the builder unchanged, so a missing score stays
 * null rather than becoming zero.
 */
package aws.sdk.kotlin.services.macie2.model

import aws.smithy.kotlin.runtime.time.Instant

data class GetResourceProfileResponse(
    val profileUpdatedAt: Instant?,
    val sensitivityScore: Int?,
    val sensitivityScoreOverridden: Boolean?,
    val statistics: ResourceStatistics?,
) {
    class Builder {
        var profileUpdatedAt: Instant? = null
        var sensitivityScore: Int? = null
        var sensitivityScoreOverridden: Boolean? = null
        var statistics: ResourceStatistics? = null
        fun correctErrors() = this
        fun build() = GetResourceProfileResponse(
            profileUpdatedAt, sensitivityScore, sensitivityScoreOverridden, statistics,
        )
    }
}
