/*
 * Object counts split by encryption kind, all nullable Longs. build passes five Longs by position,
 * so a reordered argument still compiles but puts counts in the wrong place.
 */
package aws.sdk.kotlin.services.macie2.model

data class ObjectCountByEncryptionType(
    val customerManaged: Long?,
    val kmsManaged: Long?,
    val s3Managed: Long?,
    val unencrypted: Long?,
    val unknown: Long?,
) {
    class Builder {
        var customerManaged: Long? = null
        var kmsManaged: Long? = null
        var s3Managed: Long? = null
        var unencrypted: Long? = null
        var unknown: Long? = null
        fun correctErrors() = this
        fun build() = ObjectCountByEncryptionType(customerManaged, kmsManaged, s3Managed, unencrypted, unknown)
    }
}
