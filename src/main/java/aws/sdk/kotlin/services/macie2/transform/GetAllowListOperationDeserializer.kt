/*
 * Turns the HTTP response of the get-allow-list operation into either a GetAllowListResponse or a
 * thrown exception. deserialize checks the status first. On failure, throwGetAllowListError reads
 * the body, parses the restJson1 error code and hands off to a per-code exception deserializer. On
 * success, the body bytes go to deserializeGetAllowListOperationBody, which fills a builder field
 * by field from the JSON object before the builder is corrected and built.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.GetAllowListResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal class GetAllowListOperationDeserializer : HttpDeserialize<GetAllowListResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): GetAllowListResponse {
        val response = call.response
        // throwGetAllowListError returns Nothing, so a non-success status never reaches the body
        // parsing below.
        if (!response.status.isSuccess()) {
            throwGetAllowListError(context, call)
        }

        val builder = GetAllowListResponse.Builder()
        val payload = response.body.readAll()
        // With no body, no field is read and the builder goes into correction with nothing set
        // from the payload.
        if (payload != null) {
            deserializeGetAllowListOperationBody(builder, payload)
        }

        // Runs only after all body fields are assigned, so it acts on the final builder state.
        builder.correctErrors()
        return builder.build()
    }
}

internal suspend fun throwGetAllowListError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body is read once here and wrapped back into a copied response and call, so the per-code
    // deserializers and the error metadata can read the same bytes again.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // A body that cannot be parsed as a restJson1 error becomes a generic Macie2Exception with the
    // parse failure as its cause and no error details in its metadata.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = Macie2Exception("Failed to parse response as 'restJson1' error", ex)
        exception.setAseErrorMetadata(wrappedResponse, null)
        throw exception
    }

    // Known codes map to their own exception types; any other code, for example
    // "ConflictException", falls back to a Macie2Exception carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "ThrottlingException" -> ThrottlingExceptionDeserializer().deserialize(context, wrappedCall)
        "AccessDeniedException" -> AccessDeniedExceptionDeserializer().deserialize(context, wrappedCall)
        "InternalServerException" -> InternalServerExceptionDeserializer().deserialize(context, wrappedCall)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedCall)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall)
        else -> Macie2Exception(errorDetails.message)
    }
    // Metadata is attached in every branch, including the fallback, before throwing.
    exception.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeGetAllowListOperationBody(builder: GetAllowListResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // These descriptors pair JSON member names with serial kinds, and the when below matches field
    // indexes against them.
    val ARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("arn"))
    val CREATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val CRITERIA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("criteria"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("status"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
    val UPDATEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("updatedAt"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ARN_DESCRIPTOR)
        field(CREATEDAT_DESCRIPTOR)
        field(CRITERIA_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ID_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
        field(UPDATEDAT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in whatever order the JSON gives them; a null index means the object has
        // ended and is the only exit, while unrecognised members are skipped rather than failing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ARN_DESCRIPTOR.index -> builder.arn = deserializeString()
                // Timestamps are expected as ISO-8601 strings; any other form fails parsing here.
                CREATEDAT_DESCRIPTOR.index -> builder.createdAt = Instant.fromIso8601(deserializeString())
                // Nested structs are read by passing the same deserializer on, so the nested
                // object is consumed before the loop continues.
                CRITERIA_DESCRIPTOR.index -> builder.criteria = deserializeAllowListCriteriaDocument(deserializer)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeAllowListStatusDocument(deserializer)
                TAGS_DESCRIPTOR.index -> {
                    builder.tags = deserializer.deserializeMap(TAGS_DESCRIPTOR) {
                        // A fresh map is built each time, so if "tags" appears twice, the later
                        // map replaces the earlier one.
                        val map0 = mutableMapOf<String, String>()
                        while (hasNextEntry()) {
                            val k0 = key()
                            // entries with a null value are consumed and dropped
                            if (nextHasValue()) {
                                val v0 = deserializeString()
                                map0[k0] = v0
                            } else {
                                deserializeNull()
                            }
                        }
                        map0
                    }
                }
                UPDATEDAT_DESCRIPTOR.index -> builder.updatedAt = Instant.fromIso8601(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
