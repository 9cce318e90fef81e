/*
 * Input naming one resource by its ARN; nullable like the other inputs.
 */
package aws.sdk.kotlin.services.macie2.model

data class GetResourceProfileRequest(val resourceArn: String?)
