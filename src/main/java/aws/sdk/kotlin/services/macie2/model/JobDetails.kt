/*
 * Job-related details: two three-valued enums, the last job id and its run time, all nullable. The
 * builder is filled while JSON is read, and build copies it unchanged.
 */
package aws.sdk.kotlin.services.macie2.model

import aws.smithy.kotlin.runtime.time.Instant

data class JobDetails(
    val isDefinedInJob: IsDefinedInJob?,
    val isMonitoredByJob: IsMonitoredByJob?,
    val lastJobId: String?,
    val lastJobRunTime: Instant?,
) {
    class Builder {
        var isDefinedInJob: IsDefinedInJob? = null
        var isMonitoredByJob: IsMonitoredByJob? = null
        var lastJobId: String? = null
        var lastJobRunTime: Instant? = null
        fun correctErrors() = this
        fun build() = JobDetails(isDefinedInJob, isMonitoredByJob, lastJobId, lastJobRunTime)
    }
}
