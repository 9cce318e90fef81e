// Stand-in for the runtime's http.util package: only the members this project calls.
package aws.smithy.kotlin.runtime.http.util

import java.net.URLEncoder

/** Percent-encodes every byte of the UTF-8 form but `A-Z a-z 0-9 - . _ ~`. */
fun String.encodeLabel(): String =
    URLEncoder.encode(this, Charsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
