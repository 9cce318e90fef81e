package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.UpdateAllowListResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateAllowListOperationDeserializer : HttpDeserialize<UpdateAllowListResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateAllowListResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            throwUpdateAllowListError(context, call)
        }

        val builder = UpdateAllowListResponse.Builder()
        response.body.readAll()?.let { payload ->
            deserializeUpdateAllowListOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}
