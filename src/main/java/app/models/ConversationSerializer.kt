// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

@OptIn(InternalSerializationApi::class)
object ConversationSerializer : GeneratedSerializer<Conversation> {
    /**
     * Nine elements. Only id and anchor_kind are required, and the other seven are optional and
     * nullable. The wire names are snake_case while the Kotlin locals are camelCase.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Conversation", this, 9).apply {
            addElement("id", false)
            addElement("anchor_kind", false)
            addElement("document_id", true)
            addElement("obligation_id", true)
            addElement("title", true)
            addElement("category", true)
            addElement("language", true)
            addElement("created_at", true)
            addElement("last_message_at", true)
        }

    /**
     * Positions mirror the descriptor: index 0 is a UUID, 2 and 3 are nullable UUIDs, 1 is a
     * required string, and 4 through 8 are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        UuidSerializer,
        String.serializer(),
        UuidSerializer.nullable,
        UuidSerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
    )

    override fun deserialize(decoder: Decoder): Conversation {
        var isDecoded = true
        // Bits run from 1 for id up to 0x100 for last_message_at. A conversation holding only id,
        // anchor_kind and document_id yields 1+2+4 = 7.
        var bitMask0 = 0
        val beginStructure = decoder.beginStructure(descriptor)
        var id: UUID? = null
        var anchorKind: String? = null
        var documentId: UUID? = null
        var obligationId: UUID? = null
        var title: String? = null
        var category: String? = null
        var language: String? = null
        var createdAt: String? = null
        var lastMessageAt: String? = null
        // Each pass decodes the element whose index the decoder reports, so key order in the input
        // does not matter; -1 ends the loop.
        while (isDecoded) {
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    isDecoded = false
                }
                0 -> {
                    // The id is decoded through UuidSerializer, the same serializer serialize
                    // uses, so a written id reads back by the same path.
                    id = beginStructure.decodeSerializableElement(
                        descriptor,
                        0,
                        UuidSerializer,
                        id,
                    )
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    anchorKind = beginStructure.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // document_id and obligation_id accept either an explicit null or a UUID, and
                    // both cases set the element's bit.
                    documentId = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        UuidSerializer,
                        documentId,
                    )
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    obligationId = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        UuidSerializer,
                        obligationId,
                    )
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    title = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        title,
                    )
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    category = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        String.serializer(),
                        category,
                    )
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    language = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        String.serializer(),
                        language,
                    )
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    createdAt = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        String.serializer(),
                        createdAt,
                    )
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    lastMessageAt = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        String.serializer(),
                        lastMessageAt,
                    )
                    bitMask0 = bitMask0 or 0x100
                }
                else -> {
                    // An index outside 0 to 8 is reported as an unknown field.
                    throw UnknownFieldException(index)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // Only bits 1 and 2 are checked, by masking with 3, and the optional bits are ignored.
        // Masks 0x1FF and 3 both pass, while 0x1FD, which lacks anchor_kind, fails.
        if ((bitMask0 and 3) != 3) {
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        // Optional elements that were absent are passed as null and no mask is handed on, so an
        // absent element and an explicit null build the same Conversation.
        return Conversation(
            id!!,
            anchorKind!!,
            documentId,
            obligationId,
            title,
            category,
            language,
            createdAt,
            lastMessageAt,
        )
    }

    /**
     * The seven nullable properties are copied into locals only for the null tests below; the
     * values written are read from self, which is the same object.
     */
    override fun serialize(encoder: Encoder, value: Conversation) {
        val beginStructure = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        val lastMessageAt = value.lastMessageAt
        val createdAt = value.createdAt
        val language = value.language
        val category = value.category
        val title = value.title
        val obligationId = value.obligationId
        val documentId = value.documentId
        val self = value
        beginStructure.encodeSerializableElement(serialDesc, 0, UuidSerializer, self.id)
        beginStructure.encodeStringElement(serialDesc, 1, self.anchorKind)
        // Every optional element follows one rule: it is left out when null unless the encoder
        // asks for defaults, in which case a null is written explicitly. A round trip keeps every
        // non-null value but may drop explicit nulls.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 2) || documentId != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 2, UuidSerializer, self.documentId)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 3) || obligationId != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 3, UuidSerializer, self.obligationId)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 4) || title != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.title)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 5) || category != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.category)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 6) || language != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), self.language)
        }
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 7) || createdAt != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), self.createdAt)
        }
        // last_message_at is the last element written, so a consumer that depends on key order
        // sees it after created_at.
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 8) || lastMessageAt != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), self.lastMessageAt)
        }
        beginStructure.endStructure(descriptor)
    }
}
