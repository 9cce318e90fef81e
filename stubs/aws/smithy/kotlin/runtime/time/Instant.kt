// Stand-in for the runtime's time package (on java.time): only the members this project calls.
package aws.smithy.kotlin.runtime.time

import java.time.OffsetDateTime

data class Instant(val value: java.time.Instant) {
    override fun toString() = value.toString()

    companion object {
        /** Reads an ISO 8601 date and time with `Z` or an offset. */
        fun fromIso8601(ts: String) = Instant(OffsetDateTime.parse(ts).toInstant())
    }
}
