package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.UpdateResourceProfileResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateResourceProfileOperationDeserializer : HttpDeserialize<UpdateResourceProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateResourceProfileResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwUpdateResourceProfileError(context, call)
        }

        // The reply has no members, so its body is not read.
        val builder = UpdateResourceProfileResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

// UpdateResourceProfile maps the same error codes as GetResourceProfile, so it shares that mapping.
internal suspend fun throwUpdateResourceProfileError(context: ExecutionContext, call: HttpCall): Nothing =
    throwGetResourceProfileError(context, call)
