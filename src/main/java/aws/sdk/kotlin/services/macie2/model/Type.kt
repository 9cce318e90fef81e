/*
 * Encryption type strings that mix uppercase and lowercase forms. fromValue needs an exact match,
 * so aws:kms:dsse gives AwsKmsDsse and never AwsKms, while AWS:KMS becomes Unlisted.
 */
package aws.sdk.kotlin.services.macie2.model

sealed class Type(val value: String) {
    data object None : Type("NONE")
    data object Aes256 : Type("AES256")
    data object AwsKms : Type("aws:kms")
    data object AwsKmsDsse : Type("aws:kms:dsse")
    /** A value not listed here, kept as it came. */
    data class Unlisted(val unlisted: String) : Type(unlisted)

    companion object {
        fun fromValue(value: String): Type =
            listOf(None, Aes256, AwsKms, AwsKmsDsse).find { it.value == value } ?: Unlisted(value)
    }
}
