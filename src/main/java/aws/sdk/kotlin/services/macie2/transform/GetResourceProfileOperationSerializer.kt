/*
 * Builds a GET request to the resource-profiles path that carries the resource ARN as a query
 * parameter. The request gets no body, and the request input is read only for that one parameter.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.GetResourceProfileRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetResourceProfileOperationSerializer : HttpSerialize<GetResourceProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: GetResourceProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.GET
        builder.url {
            path = "/resource-profiles"
            parameters {
                // When resourceArn is null, the query parameter is left out entirely rather than
                // sent empty.
                input.resourceArn?.let{append("resourceArn", it)}
            }
        }

        return builder
    }
}
