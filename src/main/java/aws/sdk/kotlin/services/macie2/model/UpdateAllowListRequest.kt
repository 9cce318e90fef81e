/*
 * Update input: criteria, description, id and name, all nullable, with no builder.
 */
package aws.sdk.kotlin.services.macie2.model

data class UpdateAllowListRequest(
    val criteria: AllowListCriteria?,
    val description: String?,
    val id: String?,
    val name: String?,
)
