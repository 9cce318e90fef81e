// Stand-in for the runtime's http.request package: only the members this project calls.
package aws.smithy.kotlin.runtime.http.request

import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.net.UrlBuilder

class HttpRequestBuilder {
    var method = HttpMethod.GET
    var body: HttpBody = HttpBody.Empty
    val headers = Headers()
    val url = UrlBuilder()
}

fun HttpRequestBuilder.url(block: UrlBuilder.() -> Unit) = url.block()
