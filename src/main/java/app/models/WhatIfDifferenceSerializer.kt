/*
 * Writes a Difference as three required lists, appeared, disappeared and moved, and reads them
 * back in any order. The three list serializers are built once as fields of the object and shared
 * by serialize, deserialize and childSerializers, so each index 0 to 2 always uses the same
 * serializer. Decoding collects each list into a nullable local and builds Difference only after
 * the structure ends.
 */
package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object WhatIfDifferenceSerializer : GeneratedSerializer<Difference> {
    /**
     * Declared above descriptor, so object initialization sets them first. appeared and
     * disappeared share an element type, but each has its own instance.
     */
    private val appearedSerializer = ListSerializer(WhatIfDifferenceItem.serializer())
    private val disappearedSerializer = ListSerializer(WhatIfDifferenceItem.serializer())
    private val movedSerializer = ListSerializer(WhatIfMovedDifference.serializer())

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.WhatIfResult.Difference", this, 3).apply {
            addElement("appeared", false)
            addElement("disappeared", false)
            addElement("moved", false)
        }

    /**
     * All three lists are written every time, empty ones included, since no element is optional.
     */
    override fun serialize(encoder: Encoder, value: Difference) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, appearedSerializer, value.appeared)
            encodeSerializableElement(descriptor, 1, disappearedSerializer, value.disappeared)
            encodeSerializableElement(descriptor, 2, movedSerializer, value.moved)
        }
    }

    override fun deserialize(decoder: Decoder): Difference {
        return decoder.decodeStructure(descriptor) {
            var appeared: List<WhatIfDifferenceItem>? = null
            var disappeared: List<WhatIfDifferenceItem>? = null
            var moved: List<WhatIfMovedDifference>? = null
            // An index past 2 throws UnknownFieldException.
            while (true) when (val i = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // The list read so far for this element is passed back as the previous value,
                // which matters only when a key repeats.
                0 -> appeared = decodeSerializableElement(descriptor, 0, appearedSerializer, appeared)
                1 -> disappeared = decodeSerializableElement(descriptor, 1, disappearedSerializer, disappeared)
                2 -> moved = decodeSerializableElement(descriptor, 2, movedSerializer, moved)
                else -> throw UnknownFieldException(i)
            }

            // If any of the three lists is absent, this throws MissingFieldException. An empty list
            // is accepted.
            Difference(
                appeared ?: throw MissingFieldException("appeared"),
                disappeared ?: throw MissingFieldException("disappeared"),
                moved ?: throw MissingFieldException("moved"),
            )
        }
    }

    /**
     * Order must match the descriptor indices: appeared, disappeared, moved.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        appearedSerializer,
        disappearedSerializer,
        movedSerializer,
    )
}
