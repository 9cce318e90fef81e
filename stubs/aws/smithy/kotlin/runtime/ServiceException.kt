// Stand-in for the runtime's base service exception: only the members this project calls.
package aws.smithy.kotlin.runtime

open class ServiceException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause) {
    var errorCode: String? = null
        internal set
    var errorMessage: String? = null
        internal set
    var requestId: String? = null
        internal set
    var statusCode: Int? = null
        internal set
}
