// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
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
import kotlinx.serialization.internal.throwMissingFieldException
import java.util.UUID

/**
 * Implements GeneratedSerializer by hand, so the format can also ask for childSerializers; a
 * ChatProposal is coded as a six-element structure.
 */
@OptIn(InternalSerializationApi::class)
object ChatProposalSerializer : GeneratedSerializer<ChatProposal> {
    /**
     * All six elements are marked non-optional, and the snake_case names ("subject_ref",
     * "created_at") are the keys seen on the wire, while the element indices 0 to 5 tie them to
     * the properties in serialize and deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ChatProposal", ChatProposalSerializer, 6).apply { addElement("id", false); addElement("kind", false); addElement("subject_ref", false); addElement("key", false); addElement("preview", false); addElement("created_at", false) }

    /**
     * Writes the elements in index order, with id going through UuidSerializer and the rest as
     * plain strings.
     */
    override fun serialize(encoder: Encoder, value: ChatProposal) {
    encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        encodeStringElement(descriptor, 1, value.kind)
        encodeStringElement(descriptor, 2, value.subjectRef)
        encodeStringElement(descriptor, 3, value.key)
        encodeStringElement(descriptor, 4, value.preview)
        encodeStringElement(descriptor, 5, value.createdAt)
    }
    }

    /**
     * Reads elements in whatever order the decoder reports them and sets one mask bit as each
     * element is stored.
     */
    override fun deserialize(decoder: Decoder): ChatProposal = decoder.decodeStructure(descriptor) {
    var _id: UUID? = null
    var _kind: String? = null
    var _subjectRef: String? = null
    var _key: String? = null
    var _preview: String? = null
    var _createdAt: String? = null
    // one bit per element that was present in the input
    var _seen = 0
    // The loop ends only when the decoder returns DECODE_DONE; an index outside 0 to 5 raises
    // UnknownFieldException instead.
    var _done = false
    while (!_done) {
        when (val index = decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> _done = true
            // The previously decoded id is passed as the old value, so a repeated "id" key is
            // decoded again and replaces it.
            0 -> { _id = decodeSerializableElement(descriptor, 0, UuidSerializer, _id); _seen = _seen or 1 }
            1 -> { _kind = decodeStringElement(descriptor, 1); _seen = _seen or 2 }
            2 -> { _subjectRef = decodeStringElement(descriptor, 2); _seen = _seen or 4 }
            3 -> { _key = decodeStringElement(descriptor, 3); _seen = _seen or 8 }
            4 -> { _preview = decodeStringElement(descriptor, 4); _seen = _seen or 0x10 }
            5 -> { _createdAt = decodeStringElement(descriptor, 5); _seen = _seen or 0x20 }
            else -> throw UnknownFieldException(index)
        }
    }
    // Fields never read are still null here, so a missing one is reported as a missing field.
    if (_seen != 0x3f) throwMissingFieldException(_seen, 0x3f, descriptor)
    // Every bit is set only after its variable is assigned a non-null value, so once the mask
    // equals 0x3f none of these assertions can fail; input without "key", for example, leaves the
    // mask at 0x37 and is rejected above.
    ChatProposal(_id!!, _kind!!, _subjectRef!!, _key!!, _preview!!, _createdAt!!)
    }

    /**
     * The order must match the descriptor indices, with the UUID serializer first and five String
     * serializers after it.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(UuidSerializer, String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
}
