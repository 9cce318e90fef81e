/*
 * Replication flags plus the list of accounts. The list is null when absent, which is not the same
 * as an empty list.
 */
package aws.sdk.kotlin.services.macie2.model

data class ReplicationDetails(
    val replicated: Boolean?,
    val replicatedExternally: Boolean?,
    val replicationAccounts: List<String>?,
) {
    class Builder {
        var replicated: Boolean? = null
        var replicatedExternally: Boolean? = null
        var replicationAccounts: List<String>? = null
        fun correctErrors() = this
        fun build() = ReplicationDetails(replicated, replicatedExternally, replicationAccounts)
    }
}
