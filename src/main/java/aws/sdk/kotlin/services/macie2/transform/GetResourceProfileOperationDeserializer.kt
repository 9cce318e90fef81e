/*
 * Turns the HTTP response of the GetResourceProfile operation into a GetResourceProfileResponse,
 * or throws a typed exception when the call failed. On success, the class reads the whole body and
 * passes it to the body function, which fills a response builder from the JSON fields. On a
 * non-success status, the error function reads the body once, parses the error code and picks the
 * matching exception deserializer. It then attaches error metadata to the exception before
 * throwing it.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.GetResourceProfileResponse
import aws.sdk.kotlin.services.macie2.model.Macie2Exception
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
import aws.smithy.kotlin.runtime.time.Instant

public class GetResourceProfileOperationDeserializer : HttpDeserialize<GetResourceProfileResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetResourceProfileResponse {
        val response = call.response
        // The error function returns Nothing, so code below this check runs only for success
        // statuses.
        if (!response.status.isSuccess()) {
            throwGetResourceProfileError(context, call)
        }

        val builder = GetResourceProfileResponse.Builder()
        // A null body skips field parsing, so the builder keeps its unset fields and is still
        // built.
        val payload = response.body.readAll()
        if (payload != null) {
            deserializeGetResourceProfileOperationBody(builder, payload)
        }

        // This runs after all body fields are set and before build, so build sees the builder
        // after this step.
        builder.correctErrors()

        return builder.build()
    }
}

internal suspend fun throwGetResourceProfileError(context: ExecutionContext, call: HttpCall): Nothing  {
    // The body is read into bytes once, and the wrapped response carries those bytes so each
    // exception deserializer below can read the payload again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response =  wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch(ex: Exception) {
        val parseException = Macie2Exception("Failed to parse response as 'restJson1' error", ex)
        parseException.setAseErrorMetadata(wrappedResponse, null)
        throw parseException
    }

    // The parsed error code selects a deserializer; any code not listed falls back to a generic
    // exception carrying only the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceQuotaExceededException" -> ServiceQuotaExceededExceptionDeserializer().deserialize(context, wrappedCall)
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> Macie2Exception(errorDetails.message)
    }
    // Metadata from the response and the parsed error details is set on whichever exception was
    // chosen.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeGetResourceProfileOperationBody(builder: GetResourceProfileResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val PROFILEUPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("profileUpdatedAt"))
    val SENSITIVITYSCORE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("sensitivityScore"))
    val SENSITIVITYSCOREOVERRIDDEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("sensitivityScoreOverridden"))
    val STATISTICS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("statistics"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROFILEUPDATEDAT_DESCRIPTOR)
        field(SENSITIVITYSCORE_DESCRIPTOR)
        field(SENSITIVITYSCOREOVERRIDDEN_DESCRIPTOR)
        field(STATISTICS_DESCRIPTOR)
    }
    // findNextFieldIndex yields the index of the descriptor matching the next JSON key, or null at
    // the end of the object; unknown keys are skipped.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when(findNextFieldIndex()) {
                // The timestamp is expected as an ISO-8601 string, not an epoch number.
                PROFILEUPDATEDAT_DESCRIPTOR.index -> builder.profileUpdatedAt = Instant.fromIso8601(deserializeString())
                SENSITIVITYSCORE_DESCRIPTOR.index -> builder.sensitivityScore = deserializeInt()
                SENSITIVITYSCOREOVERRIDDEN_DESCRIPTOR.index -> builder.sensitivityScoreOverridden = deserializeBoolean()
                // The nested statistics object is parsed by its own document function using the
                // same deserializer.
                STATISTICS_DESCRIPTOR.index -> builder.statistics = deserializeResourceStatisticsDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
