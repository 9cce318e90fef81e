/*
 * Input with a resource ARN and an optional Int score override.
 */
package aws.sdk.kotlin.services.macie2.model

data class UpdateResourceProfileRequest(val resourceArn: String?, val sensitivityScoreOverride: Int?)
