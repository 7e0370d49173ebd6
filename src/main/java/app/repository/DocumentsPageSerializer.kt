/*
 * Writes and reads a DocumentsPage as a structure with three elements: documents, next_cursor and
 * counts_by_month. The list and map serializers come from DocumentsPage.childSerializers, which
 * builds them lazily. The cursor uses the String serializer directly. serialize() writes the two
 * optional fields only when they are non-null or when the format asks for defaults. deserialize()
 * takes the elements in any order, leaves absent optional fields null and fails only when
 * documents is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.repository

import app.models.LetterDocument as DocumentSummary
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

object DocumentsPageSerializer : kotlinx.serialization.internal.GeneratedSerializer<DocumentsPage> {

    /**
     * Element indexes 0 to 2 must match the write order in serialize(), the branches in
     * deserialize() and the array order in childSerializers(). Only "documents" is flagged false, matching the one field the decoder insists
     * on.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.app.state.AppState.DocumentsPage", this, 3).apply {
        addElement("documents", false)
        addElement("next_cursor", true)
        addElement("counts_by_month", true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: DocumentsPage) {
        val output = encoder.beginStructure(descriptor)
        // Indexed like the descriptor elements. Slot 1 is null, so nextCursor uses the String
        // serializer directly.
        val serializers = DocumentsPage.childSerializers
        // documents is always written, since deserialize() rejects input without it.
        output.encodeSerializableElement(
            descriptor, 0,
            serializers[0]!!.value as kotlinx.serialization.KSerializer<List<DocumentSummary>>,
            value.documents
        )
        // Optional fields are written only when set or when defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || (value.nextCursor != null)) {
            // When the format encodes defaults, a null cursor is written as an explicit null
            // element rather than left out.
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.nextCursor)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || (value.countsByMonth != null)) {
            output.encodeNullableSerializableElement(descriptor, 2,
                serializers[2]!!.value as kotlinx.serialization.KSerializer<Map<String, Int>>, value.countsByMonth)
        }
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): DocumentsPage {
        val input = decoder.beginStructure(descriptor)
        val serializers = DocumentsPage.childSerializers
        var documents: List<DocumentSummary>? = null
        var nextCursor: String? = null
        var countsByMonth: Map<String, Int>? = null
        // Bit 1 marks documents, bit 2 the cursor and bit 4 the month counts. Only bit 1 is
        // checked after the loop.
        var localFlags = 0
        value_loop@ while (true) {
            // Returning -1 ends decoding, and any index above 2 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 ->
                    break@value_loop
                0 -> {
                    documents = input.decodeSerializableElement(descriptor, 0,
                        serializers[0]!!.value as kotlinx.serialization.KSerializer<List<DocumentSummary>>, documents)
                    localFlags = localFlags or 1
                }
                1 -> {
                    // The value decoded so far is passed in as the previous value, so a repeated
                    // element is decoded with it in hand.
                    nextCursor = input.decodeNullableSerializableElement(descriptor, 1,
                        String.serializer(), nextCursor)
                    localFlags = localFlags or 2
                }
                2 -> {
                    countsByMonth = input.decodeNullableSerializableElement(descriptor, 2,
                        serializers[2]!!.value as kotlinx.serialization.KSerializer<Map<String, Int>>, countsByMonth)
                    localFlags = localFlags or 4
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // "documents" is required.
        if (1 != (localFlags and 1)) {
            kotlinx.serialization.internal.throwMissingFieldException(localFlags, 1, descriptor)
        }
        // documents!! holds because bit 1 is set only after documents has been decoded.
        return DocumentsPage(documents!!, nextCursor, countsByMonth)
    }

    /**
     * Slots 1 and 2 are wrapped as nullable to match the nullable element calls in serialize() and
     * deserialize().
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val serializers = DocumentsPage.childSerializers
        return arrayOf(
            serializers[0]!!.value,
            String.serializer().nullable,
            (serializers[2]!!.value as kotlinx.serialization.KSerializer<Map<String, Int>>).nullable
        )
    }
}
