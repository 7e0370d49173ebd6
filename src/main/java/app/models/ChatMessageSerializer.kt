// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import app.models.MessagePart as BlockV03
import app.models.MessageAttachment as AttachmentV03

/**
 * Serializer for ChatMessage over nine indexed elements. BlockV03 and AttachmentV03 are import
 * aliases for MessagePart and MessageAttachment. Every index must stay in the same order from the
 * descriptor through childSerializers to the branches of deserialize and the encode calls of
 * serialize.
 */
@OptIn(InternalSerializationApi::class)
object ChatMessageSerializer : GeneratedSerializer<ChatMessage> {
    /**
     * Four elements are optional: refusal_code, text and language decode to null when absent, and
     * attachments decodes to an empty list.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ChatMessage", ChatMessageSerializer, 9).apply {
        addElement("id", false)
        addElement("role", false)
        addElement("status", false)
        addElement("refusal_code", true)
        addElement("text", true)
        addElement("language", true)
        addElement("created_at", false)
        addElement("parts", false)
        addElement("attachments", true)
    }

    /**
     * Both list serializers are built once and shared by childSerializers, deserialize and
     * serialize, so all three use the same instances.
     */
    private val partsSerializer: KSerializer<List<BlockV03>> = ListSerializer(BlockV03.serializer())
    private val attachmentsSerializer: KSerializer<List<AttachmentV03>> = ListSerializer(AttachmentV03.serializer())

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            UuidSerializer,
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            partsSerializer,
            attachmentsSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): ChatMessage {
        val composite = decoder.beginStructure(descriptor)
        var id: UUID? = null
        var role: String? = null
        var status: String? = null
        var refusalCode: String? = null
        var text: String? = null
        var language: String? = null
        var createdAt: String? = null
        var parts: List<BlockV03>? = null
        var attachments: List<AttachmentV03>? = null
        // Element n sets bit 1 shl n in seen; with nine elements the highest bit is 0x100, for
        // attachments.
        var seen = 0
        var done = false
        // Elements are read in input order until DECODE_DONE, and indices beyond 8 throw
        // UnknownFieldException. The nullable strings go through
        // decodeNullableSerializableElement, so an explicit null is accepted for them, while role,
        // status and created_at are read as plain strings.
        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    id = composite.decodeSerializableElement(descriptor, 0, UuidSerializer, id)
                    seen = seen or 0x1
                }
                1 -> {
                    role = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    status = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    refusalCode = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), refusalCode)
                    seen = seen or 0x8
                }
                4 -> {
                    text = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), text)
                    seen = seen or 0x10
                }
                5 -> {
                    language = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), language)
                    seen = seen or 0x20
                }
                6 -> {
                    createdAt = composite.decodeStringElement(descriptor, 6)
                    seen = seen or 0x40
                }
                7 -> {
                    parts = composite.decodeSerializableElement(descriptor, 7, partsSerializer, parts)
                    seen = seen or 0x80
                }
                8 -> {
                    attachments = composite.decodeSerializableElement(descriptor, 8, attachmentsSerializer, attachments)
                    seen = seen or 0x100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Required elements: id, role, status, created_at and parts
        if (seen and 0xC7 != 0xC7) {
            // Example: a message with id, role, status, created_at and parts but no text gives
            // seen 0xC7 and passes. Dropping parts gives 0x47, and 0x47 and 0xC7 is 0x47, so this
            // throws naming parts.
            throwMissingFieldException(seen, 0xC7, descriptor)
        }
        // The !! calls are covered by the mask check. attachments falls back to an empty list when
        // its key never arrived, and the optional strings stay null.
        return ChatMessage(id!!, role!!, status!!, refusalCode, text, language, createdAt!!, parts!!, attachments = attachments ?: emptyList())
    }

    override fun serialize(encoder: Encoder, value: ChatMessage) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        composite.encodeStringElement(descriptor, 1, value.role)
        composite.encodeStringElement(descriptor, 2, value.status)
        // Each nullable string is written only when it is non-null or the format asks for
        // defaults; otherwise its key is left out, which deserialize reads back as null.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.refusalCode != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.refusalCode)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.text != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.text)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.language != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.language)
        }
        // created_at and parts are required, so they are always written.
        composite.encodeStringElement(descriptor, 6, value.createdAt)
        composite.encodeSerializableElement(descriptor, 7, partsSerializer, value.parts)
        // attachments is compared by equality with an empty list, so any empty list is omitted
        // unless defaults are encoded. deserialize turns the missing key back into an empty list,
        // so a round trip keeps an equal value.
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.attachments != emptyList<AttachmentV03>()) {
            composite.encodeSerializableElement(descriptor, 8, attachmentsSerializer, value.attachments)
        }
        composite.endStructure(descriptor)
    }
}
