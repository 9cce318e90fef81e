// Stand-in for the runtime's serde.json package (JSON through Jackson's streaming jackson-core): only the members this project calls.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.ElementIterator
import aws.smithy.kotlin.runtime.serde.EntryIterator
import aws.smithy.kotlin.runtime.serde.FieldIterator
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.*
import java.io.ByteArrayOutputStream

data class JsonSerialName(val name: String)

internal val factory = JsonFactory()

/** The parser always rests on the token to be read next. Lists and maps keep no state of their own. */
class JsonDeserializer(payload: ByteArray) : Deserializer, ElementIterator, EntryIterator {
    private val parser = factory.createParser(payload).apply { nextToken() }

    private fun <T> take(vararg expected: JsonToken, read: (JsonParser) -> T): T {
        val token = parser.currentToken()
        check(token in expected) { "Expected ${expected.joinToString()} but found $token" }
        return read(parser).also { parser.nextToken() }
    }

    private fun atEnd(end: JsonToken) = (parser.currentToken() == end).also { if (it) parser.nextToken() }

    override fun deserializeString() = take(VALUE_STRING) { it.text }
    override fun deserializeInt() = take(VALUE_NUMBER_INT) { it.intValue }
    override fun deserializeLong() = take(VALUE_NUMBER_INT) { it.longValue }
    override fun deserializeBoolean() = take(VALUE_TRUE, VALUE_FALSE) { it.booleanValue }
    override fun deserializeNull() = take(VALUE_NULL) { null }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): FieldIterator = take(START_OBJECT) { Fields(descriptor) }
    override fun deserializeList(descriptor: SdkFieldDescriptor): ElementIterator = take(START_ARRAY) { this }
    override fun deserializeMap(descriptor: SdkFieldDescriptor): EntryIterator = take(START_OBJECT) { this }

    override fun hasNextElement() = !atEnd(END_ARRAY)
    override fun hasNextEntry() = !atEnd(END_OBJECT)
    override fun key() = take(FIELD_NAME) { it.text }
    override fun nextHasValue() = parser.currentToken() != VALUE_NULL

    private inner class Fields(private val descriptor: SdkObjectDescriptor) : FieldIterator, PrimitiveDeserializer by this@JsonDeserializer {
        /**
         * For a key that the descriptor does not list, this stub returns descriptor.fields.size,
         * one past the last index. The smithy-kotlin runtime instead returns
         * FieldIterator.UNKNOWN_FIELD, which is -1.
         */
        override fun findNextFieldIndex(): Int? = if (atEnd(END_OBJECT)) null else key().let { name ->
            descriptor.fields.find { it.serialName.name == name }?.index ?: descriptor.fields.size
        }

        override fun skipValue() {
            parser.skipChildren()
            parser.nextToken()
        }
    }
}

class JsonSerializer : Serializer, StructSerializer {
    private val out = ByteArrayOutputStream()
    private val generator = factory.createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { generator.writeStartObject() }
    override fun endStruct() = generator.writeEndObject()
    override fun field(descriptor: SdkFieldDescriptor, value: String) = generator.writeStringField(descriptor.serialName.name, value)
    override fun field(descriptor: SdkFieldDescriptor, value: Int) = generator.writeNumberField(descriptor.serialName.name, value)
    override fun member(descriptor: SdkFieldDescriptor): Serializer = apply { generator.writeFieldName(descriptor.serialName.name) }

    fun toByteArray(): ByteArray {
        generator.flush()
        return out.toByteArray()
    }
}
