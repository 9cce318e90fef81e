/*
 * Holds one bucket's metadata, with every member nullable so that absent JSON fields stay null.
 * Nested parts such as job details, encryption counts, replication details and public access are
 * separate types. The enum-like members keep unknown strings through their Unlisted cases. The
 * Builder is filled field by field while a document is read, and build then produces the immutable
 * data class.
 */
package aws.sdk.kotlin.services.macie2.model

import aws.smithy.kotlin.runtime.time.Instant

data class BucketMetadata(
    val accountId: String?,
    val allowsUnencryptedObjectUploads: AllowsUnencryptedObjectUploads?,
    val bucketArn: String?,
    val bucketCreatedAt: Instant?,
    val bucketName: String?,
    val classifiableObjectCount: Long?,
    val classifiableSizeInBytes: Long?,
    val errorCode: BucketMetadataErrorCode?,
    val errorMessage: String?,
    val jobDetails: JobDetails?,
    val lastAutomatedDiscoveryTime: Instant?,
    val lastUpdated: Instant?,
    val objectCount: Long?,
    val objectCountByEncryptionType: ObjectCountByEncryptionType?,
    val publicAccess: BucketPublicAccess?,
    val region: String?,
    val replicationDetails: ReplicationDetails?,
    val sensitivityScore: Int?,
    val serverSideEncryption: BucketServerSideEncryption?,
    val sharedAccess: SharedAccess?,
    val sizeInBytes: Long?,
    val sizeInBytesCompressed: Long?,
    val tags: List<KeyValuePair>?,
    val unclassifiableObjectCount: ObjectLevelStatistics?,
    val unclassifiableObjectSizeInBytes: ObjectLevelStatistics?,
    val versioning: Boolean?,
) {
    class Builder {
        var accountId: String? = null
        var allowsUnencryptedObjectUploads: AllowsUnencryptedObjectUploads? = null
        var bucketArn: String? = null
        var bucketCreatedAt: Instant? = null
        var bucketName: String? = null
        var classifiableObjectCount: Long? = null
        var classifiableSizeInBytes: Long? = null
        var errorCode: BucketMetadataErrorCode? = null
        var errorMessage: String? = null
        var jobDetails: JobDetails? = null
        var lastAutomatedDiscoveryTime: Instant? = null
        var lastUpdated: Instant? = null
        var objectCount: Long? = null
        var objectCountByEncryptionType: ObjectCountByEncryptionType? = null
        var publicAccess: BucketPublicAccess? = null
        var region: String? = null
        var replicationDetails: ReplicationDetails? = null
        var sensitivityScore: Int? = null
        var serverSideEncryption: BucketServerSideEncryption? = null
        var sharedAccess: SharedAccess? = null
        var sizeInBytes: Long? = null
        var sizeInBytesCompressed: Long? = null
        var tags: List<KeyValuePair>? = null
        var unclassifiableObjectCount: ObjectLevelStatistics? = null
        var unclassifiableObjectSizeInBytes: ObjectLevelStatistics? = null
        var versioning: Boolean? = null
        /**
         * Returns this builder unchanged; it fills no defaults and checks nothing.
         */
        fun correctErrors() = this
        /**
         * Arguments are positional and must follow the constructor order exactly. Many neighbours
         * share a type, such as classifiableObjectCount and classifiableSizeInBytes, or
         * sizeInBytes and sizeInBytesCompressed, so a swap would still compile and silently
         * exchange values. Adding a member means adding it to the constructor, adding a builder
         * property, and adding it to this call at the same position.
         */
        fun build() = BucketMetadata(
            accountId, allowsUnencryptedObjectUploads, bucketArn, bucketCreatedAt, bucketName,
            classifiableObjectCount, classifiableSizeInBytes, errorCode, errorMessage, jobDetails,
            lastAutomatedDiscoveryTime, lastUpdated, objectCount, objectCountByEncryptionType,
            publicAccess, region, replicationDetails, sensitivityScore, serverSideEncryption,
            sharedAccess, sizeInBytes, sizeInBytesCompressed, tags, unclassifiableObjectCount,
            unclassifiableObjectSizeInBytes, versioning,
        )
    }
}
