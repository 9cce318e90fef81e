/*
 * Builds the HTTP PATCH request for updating a resource profile. The serializer class sets the
 * method, path and query string, then hands the JSON body to the top-level body function and
 * attaches the bytes it returns. The resourceArn goes into the query string, and
 * sensitivityScoreOverride is the only field written to the body.
 */
package aws.sdk.kotlin.services.macie2.transform

import aws.sdk.kotlin.services.macie2.model.UpdateResourceProfileRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.net.parameters
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateResourceProfileOperationSerializer : HttpSerialize<UpdateResourceProfileRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateResourceProfileRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PATCH
        builder.url {
            path = "/resource-profiles"
            parameters {
                // The resourceArn parameter is appended only when it is non-null, so a null leaves
                // the query string without it.
                input.resourceArn?.let {
                    append("resourceArn", it)
                }
            }
        }
        
        val content = serializeUpdateResourceProfileOperationBody(context, input)
        builder.body = ByteArrayContent(content)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type header that is already present and adds
            // application/json only when none is set.
            builder.headers.setMissing("Content-Type", "application/json")
        }

        return builder
    }
}

internal fun serializeUpdateResourceProfileOperationBody(context: ExecutionContext, input: UpdateResourceProfileRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call and describe a one-field JSON object whose key is
    // sensitivityScoreOverride.
    val SENSITIVITYSCOREOVERRIDE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("sensitivityScoreOverride"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(SENSITIVITYSCOREOVERRIDE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null override skips the field, but the struct is still written, so the body is an
        // object without that key rather than no body at all.
        input.sensitivityScoreOverride?.let { field(SENSITIVITYSCOREOVERRIDE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
