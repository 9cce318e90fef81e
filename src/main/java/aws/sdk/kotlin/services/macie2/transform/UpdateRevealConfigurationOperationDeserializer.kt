package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.UpdateRevealConfigurationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateRevealConfigurationOperationDeserializer : HttpDeserialize<UpdateRevealConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateRevealConfigurationResponse {
        val response = call.response

        // Any non-success status throws here, since the error function returns Nothing; only
        // success responses reach the builder.
        if (!response.status.isSuccess()) {
            throwUpdateRevealConfigurationError(context, call)
        }

        val builder = UpdateRevealConfigurationResponse.Builder()

        // With no body the builder keeps its defaults.
        response.body.readAll()?.let { payload ->
            deserializeUpdateRevealConfigurationOperationBody(builder, payload)
        }
        
        // Applied whether or not a body was read, and always before build().
        builder.correctErrors()
        return builder.build()
    }
}
