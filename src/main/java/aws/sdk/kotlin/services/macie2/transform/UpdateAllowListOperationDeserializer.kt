/*
 * Turns the HTTP reply to UpdateAllowList into an UpdateAllowListResponse, or throws an exception.
 * deserialize checks the status first. A non-2xx reply goes to throwUpdateAllowListError, which
 * reads the body once and picks an error deserializer by the error code. A 2xx body goes to
 * deserializeUpdateAllowListOperationBody, which fills the builder's arn and id from JSON before
 * the builder is built.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.Macie2Exception
import aws.sdk.kotlin.services.macie2.model.UpdateAllowListResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class UpdateAllowListOperationDeserializer : HttpDeserialize<UpdateAllowListResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateAllowListResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // This returns Nothing, so the code below runs only for 2xx statuses.
            throwUpdateAllowListError(context, call)
        }

        val builder = UpdateAllowListResponse.Builder()
        // When there is no payload, parsing is skipped and arn and id stay unset.
        response.body.readAll()?.let { payload ->
            deserializeUpdateAllowListOperationBody(builder, payload)
        }

        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwUpdateAllowListError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // The error deserializers get a copy of the call whose body holds the bytes already read.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The code comes from the X-Amzn-ErrorType header, or else from the body's code or __type.
        // For example, "aws#ValidationException:x" becomes "ValidationException".
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that does not parse becomes a generic exception with the parse failure as its
        // cause and no error details.
        throw Macie2Exception("Failed to parse response as 'restJson1' error", ex).also {
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }
    // Map the error code to its modeled exception, falling back to the generic service exception
    val ex = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> Macie2Exception(errorDetails.message)
    }
    // Both the modeled exceptions and the fallback exception get the code, message and request id
    // here.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeUpdateAllowListOperationBody(builder: UpdateAllowListResponse.Builder, payload: ByteArray) {   
    val deserializer = JsonDeserializer(payload)

    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
   
    // Registration order sets the indexes: arn is 0 and id is 1, which the when below matches.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(ID_DESCRIPTOR)       
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                
                // A null index ends the object. An unlisted key such as "name" gets an index past
                // id's and is skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
