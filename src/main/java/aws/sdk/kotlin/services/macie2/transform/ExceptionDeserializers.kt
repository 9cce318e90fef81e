/*
 * Builds the modeled Macie2 exceptions from an HTTP error response. Each concrete deserializer
 * only fixes which exception constructor to call. The shared base reads the whole body, parses it
 * with the restJson1 error reader and passes the message on. The deserializer is chosen from the
 * error code in the per-operation error functions, such as throwUpdateAllowListError, which call
 * deserialize on a call whose body was already buffered.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.AccessDeniedException
import aws.sdk.kotlin.services.macie2.model.ConflictException
import aws.sdk.kotlin.services.macie2.model.InternalServerException
import aws.sdk.kotlin.services.macie2.model.Macie2Exception
import aws.sdk.kotlin.services.macie2.model.ResourceNotFoundException
import aws.sdk.kotlin.services.macie2.model.ServiceQuotaExceededException
import aws.sdk.kotlin.services.macie2.model.ThrottlingException
import aws.sdk.kotlin.services.macie2.model.ValidationException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/** Each modeled error's body holds one member, its message, which the restJson1 error reader reads. */
internal abstract class MessageExceptionDeserializer<T : Macie2Exception>(private val create: (String?) -> T) : HttpDeserialize<T> {
    /**
     * The parsed error code is not used here, because the subclass was already picked from it. The
     * message may be null, and the constructor receives it as-is.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): T =
        create(RestJsonErrorDeserializer.deserialize(call.response.headers, call.response.body.readAll()).message)
}

/**
 * Each subclass passes a constructor reference that takes the nullable message, matching the type
 * create expects.
 */
internal class AccessDeniedExceptionDeserializer : MessageExceptionDeserializer<AccessDeniedException>(::AccessDeniedException)
internal class ConflictExceptionDeserializer : MessageExceptionDeserializer<ConflictException>(::ConflictException)
internal class InternalServerExceptionDeserializer : MessageExceptionDeserializer<InternalServerException>(::InternalServerException)
internal class ResourceNotFoundExceptionDeserializer : MessageExceptionDeserializer<ResourceNotFoundException>(::ResourceNotFoundException)
internal class ServiceQuotaExceededExceptionDeserializer : MessageExceptionDeserializer<ServiceQuotaExceededException>(::ServiceQuotaExceededException)
internal class ThrottlingExceptionDeserializer : MessageExceptionDeserializer<ThrottlingException>(::ThrottlingException)
internal class ValidationExceptionDeserializer : MessageExceptionDeserializer<ValidationException>(::ValidationException)
