/*
 * A Macie2Exception subclass that carries a message and no cause.
 */
package aws.sdk.kotlin.services.macie2.model

class ResourceNotFoundException(message: String?) : Macie2Exception(message)
