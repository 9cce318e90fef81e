/*
 * Wraps one optional BlockPublicAccess; the builder leaves it null unless it is set, and
 * correctErrors changes nothing.
 */
package aws.sdk.kotlin.services.macie2.model

data class AccountLevelPermissions(val blockPublicAccess: BlockPublicAccess?) {
    class Builder {
        var blockPublicAccess: BlockPublicAccess? = null
        fun correctErrors() = this
        fun build() = AccountLevelPermissions(blockPublicAccess)
    }
}
