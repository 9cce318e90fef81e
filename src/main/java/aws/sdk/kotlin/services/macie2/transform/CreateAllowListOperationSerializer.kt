/*
 * Builds the HTTP request for creating an allow list as a POST to "/allow-lists" with a JSON body.
 * serialize sets the method and path and gets the body bytes from
 * serializeCreateAllowListOperationBody. It then sets a JSON Content-Type header unless one is
 * already present. The body function writes only the request's non-null criteria, description and
 * name, nesting criteria through serializeAllowListCriteriaDocument.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.CreateAllowListRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class CreateAllowListOperationSerializer : HttpSerialize<CreateAllowListRequest> {
    override suspend fun serialize(context: ExecutionContext, input: CreateAllowListRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/allow-lists"
        }
        
        val payload = serializeCreateAllowListOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already set on the builder unchanged.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeCreateAllowListOperationBody(context: ExecutionContext, input: CreateAllowListRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JSON keys are the lowercase names given here, independent of the Kotlin property names.
    val CRITERIA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("criteria"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CRITERIA_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out of the JSON entirely. A request with only name set
        // serializes to an object holding just the "name" key.
        input.criteria?.let { field(CRITERIA_DESCRIPTOR, it, ::serializeAllowListCriteriaDocument) }
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
        input.name?.let { field(NAME_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
