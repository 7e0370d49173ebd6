// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Reads and writes ErrorEnvelope.Body as two required string elements, code at index 0 and message
 * at index 1.
 */
@OptIn(InternalSerializationApi::class)
internal object ErrorEnvelopeBodySerializer : GeneratedSerializer<ErrorEnvelope.Body> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.ErrorEnvelope.Body") {
        val children = childSerializers()
        element("code", children[0].descriptor, isOptional = false)
        element("message", children[1].descriptor, isOptional = false)
    }

    /**
     * Both strings are written every time, since neither element is optional or nullable.
     */
    override fun serialize(encoder: Encoder, value: ErrorEnvelope.Body) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.code)
        composite.encodeStringElement(descriptor, 1, value.message)
        composite.endStructure(descriptor)
    }

    /**
     * The input may list the two elements in either order; each value is kept by its index until
     * the structure ends.
     */
    override fun deserialize(decoder: Decoder): ErrorEnvelope.Body {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        // seen gets 0x1 for code and 0x2 for message, so when both are present it holds 0x3.
        var seen = 0
        var code: String? = null
        var message: String? = null
        var loop = true
        while (loop) {
            // -1 ends the loop; an index other than 0 or 1 throws UnknownFieldException.
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    code = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    message = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // code and message must be present
        if ((seen and 0x3) != 0x3) {
            // For example, a body holding only code leaves seen at 0x1; 0x1 and 0x3 is 0x1, so
            // this throws with message reported missing, and the !! below relies on this check.
            throwMissingFieldException(seen, 0x3, descriptor)
        }
        return ErrorEnvelope.Body(code!!, message!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Two non-null String serializers in element index order; the descriptor reads them when
        // it is built.
        return arrayOf(String.serializer(), String.serializer())
    }
}
