/*
 * A reply with no members. As a plain class it compares by identity, and toString returns fixed
 * text.
 */
package aws.sdk.kotlin.services.macie2.model

/** The reply has no members. */
class UpdateResourceProfileResponse {
    class Builder {
        fun correctErrors() = this
        fun build() = UpdateResourceProfileResponse()
    }

    override fun toString() = "UpdateResourceProfileResponse()"
}
