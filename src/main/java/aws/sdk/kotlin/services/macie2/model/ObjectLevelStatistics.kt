/*
 * Three nullable Long counts; nothing checks that total equals the sum of the others.
 */
package aws.sdk.kotlin.services.macie2.model

data class ObjectLevelStatistics(val fileType: Long?, val storageClass: Long?, val total: Long?) {
    class Builder {
        var fileType: Long? = null
        var storageClass: Long? = null
        var total: Long? = null
        fun correctErrors() = this
        fun build() = ObjectLevelStatistics(fileType, storageClass, total)
    }
}
