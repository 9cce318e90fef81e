/*
 * Builds the HTTP request for get-allow-list: a GET with no body, whose path is "/allow-lists/"
 * followed by the request id encoded as a path label.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.GetAllowListRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetAllowListOperationSerializer : HttpSerialize<GetAllowListRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetAllowListRequest) =
        HttpRequestBuilder().apply {
            method = HttpMethod.GET
            url {
                // With id abc, joining with prefix "/" gives /allow-lists/abc; the id is
                // label-encoded before joining so reserved characters in it are escaped.
                path = listOf("allow-lists", input.id.toString().encodeLabel()).joinToString(separator = "/", prefix = "/")
            }
        }
}
