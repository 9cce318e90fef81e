/*
 * Builds the HTTP request that updates an allow list. The serializer class sends a PUT to
 * /allow-lists/{id}. It then calls serializeUpdateAllowListOperationBody to turn the request's
 * criteria, description and name into a JSON body. That function declares one field descriptor per
 * JSON key, groups them in an object descriptor, and writes only the fields that are non-null.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.UpdateAllowListRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.util.encodeLabel
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateAllowListOperationSerializer : HttpSerialize<UpdateAllowListRequest> {   
    override suspend fun serialize(context: ExecutionContext, input: UpdateAllowListRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.PUT
            url {
                // The id goes in the path, not the body, and is encoded with encodeLabel as one
                // segment; for example, id "abc" gives "/allow-lists/abc".
                val pathSegments = listOf("allow-lists", "${input.id}".encodeLabel())
                path = pathSegments.joinToString(separator = "/", prefix = "/")
            }
            val serializedBody = serializeUpdateAllowListOperationBody(context, input)
            this.body = ByteArrayContent(serializedBody)
            if (this.body !is HttpBody.Empty) {
                // setMissing keeps any Content-Type already set on the builder.
                headers.setMissing("Content-Type", "application/json")
            }
        }
    }
}

internal fun serializeUpdateAllowListOperationBody(context: ExecutionContext, input: UpdateAllowListRequest): ByteArray {
    val serializer = JsonSerializer()

    // The names given here are the exact JSON keys written. The descriptors are rebuilt on each
    // call.
    val CRITERIA_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("criteria"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
   
    // Groups the three fields that the struct below may write.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CRITERIA_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(NAME_DESCRIPTOR)        
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are skipped, so a request with only name set yields {"name":...}.
        // Criteria is written as a nested object by serializeAllowListCriteriaDocument.
        input.criteria?.let {
            field(CRITERIA_DESCRIPTOR, it, ::serializeAllowListCriteriaDocument)            
        }
        
        
        input.description?.let { field(DESCRIPTION_DESCRIPTOR, it) }
       
        
        
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        
    }
    // Returns the JSON built up by the serializer as bytes, which the class wraps in
    // ByteArrayContent.
    return serializer.toByteArray()
}
