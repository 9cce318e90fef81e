/*
 * Plain input with no builder; every member may be left null.
 */
package aws.sdk.kotlin.services.macie2.model

data class CreateAllowListRequest(val criteria: AllowListCriteria?, val description: String?, val name: String?)
