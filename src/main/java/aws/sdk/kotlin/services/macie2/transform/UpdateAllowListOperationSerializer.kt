package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.UpdateAllowListRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateAllowListOperationSerializer : HttpSerialize<UpdateAllowListRequest> {   
    override suspend fun serialize(context: ExecutionContext, input: UpdateAllowListRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.PUT
            url {
                // The id is label-encoded so characters in it cannot add path segments, giving
                // "/allow-lists/<encoded id>".
                val pathSegments = listOf("allow-lists", "${input.id}".encodeLabel())
                path = pathSegments.joinToString(separator = "/", prefix = "/")
            }
            val serializedBody = serializeUpdateAllowListOperationBody(context, input)
            this.body = ByteArrayContent(serializedBody)
            if (this.body !is HttpBody.Empty) {
                // setMissing keeps any Content-Type already set on the builder and supplies JSON
                // only as a default.
                headers.setMissing("Content-Type", "application/json")
            }
        }
    }
}
