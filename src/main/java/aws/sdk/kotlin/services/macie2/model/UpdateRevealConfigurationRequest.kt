/*
 * Input wrapping one optional RevealConfiguration and nothing else.
 */
package aws.sdk.kotlin.services.macie2.model

data class UpdateRevealConfigurationRequest(val configuration: RevealConfiguration?)
