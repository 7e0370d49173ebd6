// PluginGeneratedSerialDescriptor and UnknownFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID

/**
 * Serializer for AskAccepted as two required UUID keys, "message_id" at index 0 and "question_id"
 * at index 1, both read and written through UuidSerializer.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object AskAcceptedSerializer : kotlinx.serialization.internal.GeneratedSerializer<AskAccepted> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AskAccepted", this, 2).apply {
        addElement("message_id", false)
        addElement("question_id", false)
    }

    /**
     * Order must match the descriptor indices: slot 0 for message_id, slot 1 for question_id.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(UuidSerializer, UuidSerializer)

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): AskAccepted {
        var input = decoder.beginStructure(descriptor)
        var messageIdField: UUID? = null
        var questionIdField: UUID? = null
        var decoding = true
        while (decoding) {
            // The loop runs until decodeElementIndex returns -1. Keys may come in either order,
            // and any index besides 0 and 1 throws UnknownFieldException.
            when (val fieldIndex = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    messageIdField = input.decodeSerializableElement(descriptor, 0, UuidSerializer, messageIdField) as UUID
                }

                1 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    questionIdField = input.decodeSerializableElement(descriptor, 1, UuidSerializer, questionIdField) as UUID
                }

                else -> {
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.endStructure(descriptor)
        // Both keys are required. A payload missing either one leaves its field null, and the !!
        // throws NullPointerException.
        return AskAccepted(
            messageId = messageIdField!!,
            questionId = questionIdField!!
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: AskAccepted) {
        // Both ids are always written, in index order, with no default check because neither
        // element is optional.
        var output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, UuidSerializer, value.messageId)
        output.encodeSerializableElement(descriptor, 1, UuidSerializer, value.questionId)
        output.endStructure(descriptor)
    }
}
