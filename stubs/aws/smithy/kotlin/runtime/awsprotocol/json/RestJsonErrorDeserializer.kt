// Stand-in for the runtime's awsprotocol.json package: only the members this project calls.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.json.factory
import com.fasterxml.jackson.core.JsonToken

object RestJsonErrorDeserializer {
    /** The restJson1 error rules; a body that is not a JSON object throws. */
    fun deserialize(headers: Headers, payload: ByteArray?): AwsErrorDetails {
        val members = mutableMapOf<String, String>()
        payload?.let { factory.createParser(it) }?.use { parser ->
            check(parser.nextToken() == JsonToken.START_OBJECT) { "Not a JSON object" }
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                val name = parser.currentName()
                if (parser.nextToken() == JsonToken.VALUE_STRING) members[name] = parser.text else parser.skipChildren()
            }
        }
        val code = headers["X-Amzn-ErrorType"] ?: members["code"] ?: members["__type"]
        return AwsErrorDetails(code?.substringBefore(':')?.substringAfterLast('#'), members["message"] ?: members["Message"], headers["X-Amzn-RequestId"])
    }
}
