/*
 * Reply members arn and id; the builder starts both at null, and build copies them.
 */
package aws.sdk.kotlin.services.macie2.model

data class UpdateAllowListResponse(val arn: String?, val id: String?) {
    class Builder {
        var arn: String? = null
        var id: String? = null
        fun correctErrors() = this
        fun build() = UpdateAllowListResponse(arn, id)
    }
}
