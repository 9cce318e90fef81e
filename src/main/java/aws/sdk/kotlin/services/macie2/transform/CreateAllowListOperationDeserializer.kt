/*
 * Turns the HTTP response of a create-allow-list call into either a CreateAllowListResponse or a
 * thrown exception. On a success status, deserialize reads the whole body and copies the JSON
 * "arn" and "id" fields into a builder, then finishes and builds it. On any other status, control
 * passes to throwCreateAllowListError. That function reads the body once and parses the restJson1
 * error code. It then hands a copy of the call, rebuilt around the bytes already read, to the
 * exception deserializer matching that code.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.CreateAllowListResponse
import aws.sdk.kotlin.services.macie2.model.Macie2Exception
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class CreateAllowListOperationDeserializer : HttpDeserialize<CreateAllowListResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateAllowListResponse {
        val response = call.response
        // throwCreateAllowListError returns Nothing, so an error status never reaches the builder
        // code below.
        if (!response.status.isSuccess()) {
            throwCreateAllowListError(context, call)
        }

        val builder = CreateAllowListResponse.Builder()
        val payload = response.body.readAll()
        // With no body the builder stays empty, and arn and id are left unset in the built
        // response.
        if (payload != null) {
            deserializeCreateAllowListOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

private suspend fun throwCreateAllowListError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // readAll consumes the body, so the response is rebuilt around the bytes already read and
    // passed on in wrappedCall for the exception deserializers to parse again.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error document itself cannot be parsed, a generic Macie2Exception is thrown with the
    // parse failure as its cause and no error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val parseException = Macie2Exception("Failed to parse response as 'restJson1' error", ex)
        parseException.setAseErrorMetadata(wrappedResponse, null)
        throw parseException
    }

    // Codes are matched exactly. An unlisted code such as "FooException" falls back to a plain
    // Macie2Exception carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ConflictException" -> ConflictExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> Macie2Exception(errorDetails.message)
    }
    // Metadata from the wrapped response is attached whether the exception came from a specific
    // deserializer or from the fallback.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)

    throw ex
}

private fun deserializeCreateAllowListOperationBody(builder: CreateAllowListResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    // Field indexes come from the order of the field() calls here, and the when below matches on
    // those indexes.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(ID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Unrecognised fields are skipped, so extra keys in the response do not fail parsing.
            // A null index marks the end of the object.
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
