/*
 * One tag as a key and a value, either of which may be null.
 */
package aws.sdk.kotlin.services.macie2.model

data class KeyValuePair(val key: String?, val value: String?) {
    class Builder {
        var key: String? = null
        var value: String? = null
        fun correctErrors() = this
        fun build() = KeyValuePair(key, value)
    }
}
