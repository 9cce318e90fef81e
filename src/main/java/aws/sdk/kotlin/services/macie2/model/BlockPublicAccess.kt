/*
 * Four independent nullable flags. The builder starts all of them at null, and build passes them
 * in constructor order; since every parameter is a Boolean, a mismatch between the two orders
 * would still compile.
 */
package aws.sdk.kotlin.services.macie2.model

data class BlockPublicAccess(
    val blockPublicAcls: Boolean?,
    val blockPublicPolicy: Boolean?,
    val ignorePublicAcls: Boolean?,
    val restrictPublicBuckets: Boolean?,
) {
    class Builder {
        var blockPublicAcls: Boolean? = null
        var blockPublicPolicy: Boolean? = null
        var ignorePublicAcls: Boolean? = null
        var restrictPublicBuckets: Boolean? = null
        fun correctErrors() = this
        fun build() = BlockPublicAccess(blockPublicAcls, blockPublicPolicy, ignorePublicAcls, restrictPublicBuckets)
    }
}
