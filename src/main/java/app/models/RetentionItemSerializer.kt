/*
 * Writes a RetentionItem as a structure of two required string elements, key at index 0 and text
 * at index 1, and reads it back in either order. The descriptor, serialize, deserialize and
 * childSerializers all rely on these same two indices.
 */
package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object RetentionItemSerializer : GeneratedSerializer<RetentionItem> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.RetentionItem", this, 2).apply {
            addElement("key", false)
            addElement("text", false)
        }

    override fun serialize(encoder: Encoder, value: RetentionItem) {
        encoder.encodeStructure(descriptor) {
            // Both strings are always written; neither element is optional.
            encodeStringElement(descriptor, 0, value.key)
            encodeStringElement(descriptor, 1, value.text)
        }
    }

    override fun deserialize(decoder: Decoder): RetentionItem {
        return decoder.decodeStructure(descriptor) {
            var key: String? = null
            var text: String? = null
            // An index other than 0 or 1 throws UnknownFieldException; a repeated key or text
            // keeps the last value read.
            while (true) when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> key = decodeStringElement(descriptor, 0)
                1 -> text = decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(i)
            }

            // If either element was absent, !! throws NullPointerException instead of a
            // serialization exception.
            RetentionItem(key!!, text!!)
        }
    }

    /**
     * Same order as the descriptor's indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(String.serializer(), String.serializer())
}
