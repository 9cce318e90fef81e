/*
 * Open base class for this service's errors; cause defaults to null when omitted.
 */
package aws.sdk.kotlin.services.macie2.model

import aws.smithy.kotlin.runtime.ServiceException

open class Macie2Exception(message: String?, cause: Throwable? = null) : ServiceException(message, cause)
