/*
 * Input carrying only the allow list id, which may be null.
 */
package aws.sdk.kotlin.services.macie2.model

data class GetAllowListRequest(val id: String?)
