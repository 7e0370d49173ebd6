package app.models

import app.network.UuidSerializer
import java.util.UUID

object AskAcceptedSerializer : nc.z_2 {
    /**
     * Both keys are required; JSON uses snake_case while the model properties are camelCase.
     */
    private val descriptor: lc.f_2 = nc.s0_2("nl.adapty.kit.models.AskAccepted", this, 2).apply {
        k("message_id", false)
        k("question_id", false)
    }

    override fun d(): lc.f_2 = descriptor

    override fun b(): Array<jc.a_2> = arrayOf(UuidSerializer, UuidSerializer)

    override fun a(decoder: mc.c_2): AskAccepted {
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
                    throw jc.e_2(fieldIndex)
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

    override fun c(encoder: mc.d_2, value: Any) {
        value as AskAccepted
        var output = encoder.b(descriptor)
        output.f(descriptor, 0, UuidSerializer, value.messageId)
        output.f(descriptor, 1, UuidSerializer, value.questionId)
        output.a(descriptor)
    }
}
