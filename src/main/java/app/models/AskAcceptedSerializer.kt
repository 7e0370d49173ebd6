package app.models

import app.network.UuidSerializer
import java.util.UUID

object AskAcceptedSerializer : kotlinx.serialization.internal.GeneratedSerializer {
    /**
     * Both keys are required; JSON uses snake_case while the model properties are camelCase.
     */
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AskAccepted", this, 2).apply {
        k("message_id", false)
        k("question_id", false)
    }

    override fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor

    override fun b(): Array<kotlinx.serialization.KSerializer> = arrayOf(UuidSerializer, UuidSerializer)

    override fun a(decoder: kotlinx.serialization.encoding.Decoder): AskAccepted {
        var input = decoder.b(descriptor)
        var messageIdField: UUID? = null
        var questionIdField: UUID? = null
        var decoding = true
        while (decoding) {
            when (val fieldIndex = input.k(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    messageIdField = input.l(descriptor, 0, UuidSerializer, messageIdField) as UUID
                }

                1 -> {
                    questionIdField = input.l(descriptor, 1, UuidSerializer, questionIdField) as UUID
                }

                else -> {
                    // An index other than -1, 0 or 1 is rejected by throwing.
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.a(descriptor)
        // If either id never arrives its !! throws, so an AskAccepted always carries both ids.
        return AskAccepted(
            messageId = messageIdField!!,
            questionId = questionIdField!!
        )
    }

    override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: Any) {
        value as AskAccepted
        var output = encoder.b(descriptor)
        output.f(descriptor, 0, UuidSerializer, value.messageId)
        output.f(descriptor, 1, UuidSerializer, value.questionId)
        output.a(descriptor)
    }
}
