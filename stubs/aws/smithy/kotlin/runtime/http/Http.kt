// Stand-in for the runtime's http package: only the members this project calls.
package aws.smithy.kotlin.runtime.http

import java.util.TreeMap

enum class HttpMethod { GET, POST, PUT, PATCH }

/** Header names compare without case. */
class Headers : TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER) {
    fun setMissing(name: String, value: String) {
        putIfAbsent(name, value)
    }
}

abstract class HttpBody(internal val bytes: ByteArray?) {
    object Empty : HttpBody(null)
}

/** The body's bytes, null when it has none. */
suspend fun HttpBody.readAll(): ByteArray? = bytes?.takeIf { it.isNotEmpty() }

data class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess() = value in 200..299

data class HttpResponse(val status: HttpStatusCode, val headers: Headers, val body: HttpBody)

data class HttpCall(val response: HttpResponse)
