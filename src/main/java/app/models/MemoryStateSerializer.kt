/*
 * Codes a MemoryState as three elements: a "remembering" boolean and the "memories" and "history"
 * lists. The list serializers come from the shared MemoryState.childSerializers array at indices 1
 * and 2, while the boolean is written and read with the primitive element calls. Decoding builds
 * the value from whatever elements arrived: an absent "remembering" gives false, and an absent
 * list stays null and is passed to the constructor as is.
 */
package app.models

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

@OptIn(InternalSerializationApi::class)
object MemoryStateSerializer : GeneratedSerializer<MemoryState> {
    /**
     * Declares three elements, each marked non-optional, at indices 0 to 2 in the order the
     * constructor takes them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.MemoryState", MemoryStateSerializer, 3).apply { addElement("remembering", false); addElement("memories", false); addElement("history", false) }

    override fun serialize(encoder: Encoder, value: MemoryState) {
    encoder.encodeStructure(descriptor) {
        // Only entries 1 and 2 of the shared array are read here; the boolean at index 0 goes
        // through encodeBooleanElement.
        MemoryState.childSerializers.let { encodeBooleanElement(descriptor, 0, value.remembering); encodeSerializableElement(descriptor, 1, it[1].value as KSerializer<Any?>, value.memories); encodeSerializableElement(descriptor, 2, it[2].value as KSerializer<Any?>, value.history) }
    }
    }

    override fun deserialize(decoder: Decoder): MemoryState = decoder.decodeStructure(descriptor) {
    MemoryState.childSerializers.let {
        // Starts at false, so input without "remembering" decodes as not remembering.
        var _remembering = false
        var _memories: List<Memory>? = null
        var _history: List<HistoryEntry>? = null
        // one bit per element that was present in the input
        var _seen = 0
        var _done = false
        while (!_done) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> _done = true
                // A repeated key overwrites the earlier value, and the last occurrence wins.
                0 -> { _remembering = decodeBooleanElement(descriptor, 0); _seen = _seen or 1 }
                1 -> { _memories = decodeSerializableElement(descriptor, 1, it[1].value as KSerializer<List<Memory>>, _memories); _seen = _seen or 2 }
                2 -> { _history = decodeSerializableElement(descriptor, 2, it[2].value as KSerializer<List<HistoryEntry>>, _history); _seen = _seen or 4 }
                else -> throw UnknownFieldException(index)
            }
        }
        // Input with only {"remembering": true}, for example, produces MemoryState(true, null,
        // null).
        MemoryState(_remembering, _memories, _history)
    }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 0 is answered with Boolean.serializer() directly, and only indices 1 and 2 come
        // from the shared array.
        MemoryState.childSerializers.let { return arrayOf(Boolean.serializer(), it[1].value as KSerializer<Any?>, it[2].value as KSerializer<Any?>) }
    }
}
