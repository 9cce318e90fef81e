package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.GetResourceProfileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class GetResourceProfileOperationDeserializer : HttpDeserialize<GetResourceProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetResourceProfileResponse {
        val response = call.response
        // throwGetResourceProfileError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!response.status.isSuccess()) {
            throwGetResourceProfileError(context, call)
        }

        val builder = GetResourceProfileResponse.Builder()
        val payload = response.body.readAll()
        // With no body, every field stays unset, but a response is still built and returned.
        if (payload != null) {
            deserializeGetResourceProfileOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}
