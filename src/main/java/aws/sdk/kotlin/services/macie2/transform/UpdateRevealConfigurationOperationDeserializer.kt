/*
 * Turns the HTTP response of the update-reveal-configuration call into either a response object or
 * a thrown exception. On success, the body is read and its "configuration" member is parsed into a
 * builder, which is then corrected and built. On failure, the body is read once and wrapped back
 * into the response, and a deserializer is chosen by error code. Error metadata is attached to the
 * chosen exception before it is thrown.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.Macie2Exception
import aws.sdk.kotlin.services.macie2.model.UpdateRevealConfigurationResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class UpdateRevealConfigurationOperationDeserializer : HttpDeserialize<UpdateRevealConfigurationResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateRevealConfigurationResponse {
        val response = call.response

        if (!response.status.isSuccess()) {
            // This function returns Nothing, so the lines below run only for success statuses.
            throwUpdateRevealConfigurationError(context, call)
        }

        val builder = UpdateRevealConfigurationResponse.Builder()

        // When the body yields no bytes, parsing is skipped and configuration stays unset on the
        // builder.
        response.body.readAll()?.let { payload ->
            deserializeUpdateRevealConfigurationOperationBody(builder, payload)
        }
        
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwUpdateRevealConfigurationError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll consumes the body, so the bytes are put back into a wrapped response, letting the
    // per-error deserializers read the payload again through wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // When the error body cannot be parsed, a generic exception carrying the cause is thrown,
        // and its metadata gets null details because no code or message is known.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw Macie2Exception("Failed to parse response as 'restJson1' error", ex)
            .apply {
                setAseErrorMetadata(wrappedResponse, null)
            }
    }

    // Only these four codes get typed exceptions, and any other code, including null, falls to a
    // generic exception that carries the parsed message.
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        
        else -> Macie2Exception(errorDetails.message)
    }

    throw ex.apply {
        setAseErrorMetadata(wrappedResponse, errorDetails)
    }
}


internal fun deserializeUpdateRevealConfigurationOperationBody(builder: UpdateRevealConfigurationResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val CONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("configuration"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build{
        field(CONFIGURATION_DESCRIPTOR)
    }

    // The field iterator yields the index of each key that matches a descriptor, null at the end
    // of the object, and some other value for unknown keys.
    val fieldIterator = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    

    loop@while (true) {
        when (fieldIterator.findNextFieldIndex()) {
            CONFIGURATION_DESCRIPTOR.index -> builder.configuration = deserializeRevealConfigurationDocument(deserializer)
            // Unknown keys are skipped rather than rejected, so extra fields in the response do
            // not break parsing.
            null -> break@loop
            else -> fieldIterator.skipValue()
        }
    }
}
