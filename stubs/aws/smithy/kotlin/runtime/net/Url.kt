// Stand-in for the runtime's net package: only the members this project calls.
package aws.smithy.kotlin.runtime.net

import aws.smithy.kotlin.runtime.http.util.encodeLabel

class QueryParameters {
    internal val pairs = mutableListOf<Pair<String, String>>()

    fun append(name: String, value: String) {
        pairs += name to value
    }
}

/** Renders as the path, then the query with its names and values percent-encoded. */
class UrlBuilder {
    var path = ""
    internal val query = QueryParameters()

    override fun toString() =
        path + query.pairs.joinToString("&", prefix = if (query.pairs.isEmpty()) "" else "?") { (name, value) -> "${name.encodeLabel()}=${value.encodeLabel()}" }
}

fun UrlBuilder.parameters(block: QueryParameters.() -> Unit) = query.block()
