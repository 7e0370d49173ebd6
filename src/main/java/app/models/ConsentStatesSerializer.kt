// UnknownFieldException is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Reads and writes ConsentStates as a structure with one required element, categories, at index 0.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ConsentStatesSerializer : GeneratedSerializer<ConsentStates> {
    /**
     * The list of consent states; the list itself may not be null.
     */
    private val categoriesSerializer: KSerializer<List<ConsentState>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // Created lazily once and reused by the descriptor, childSerializers and both directions.
        ListSerializer(ConsentState.serializer())
    }

    /**
     * The element is not marked optional, so input must contain categories to decode.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.ConsentStates") {
        element("categories", categoriesSerializer.descriptor)
    }

    /**
     * The order must match the descriptor's element indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(categoriesSerializer)

    override fun deserialize(decoder: Decoder): ConsentStates {
        return decoder.decodeStructure(descriptor) {
            var categories: List<ConsentState>? = null
            while (true) {
                // Loops until DECODE_DONE, so the key may appear in any position; any index other
                // than 0 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> categories = decodeSerializableElement(descriptor, 0, categoriesSerializer, categories)
                    else -> throw UnknownFieldException(index)
                }
            }
            // A missing categories key raises MissingFieldException, while an empty list such as
            // [] yields ConsentStates with no entries.
            ConsentStates(categories ?: throw MissingFieldException("categories", descriptor.serialName))
        }
    }

    override fun serialize(encoder: Encoder, value: ConsentStates) {
        encoder.encodeStructure(descriptor) {
            // Always written, even when empty, because there is no default to skip.
            encodeSerializableElement(descriptor, 0, categoriesSerializer, value.categories)
        }
    }
}
