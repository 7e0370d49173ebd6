// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.KSerializer

@OptIn(InternalSerializationApi::class)
object AnonResponseSerializer : GeneratedSerializer<AnonResponse> {
    /**
     * The three elements are all required: token is a string, and user_id and case_id are UUIDs
     * read and written through UuidSerializer.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AnonResponse", this, 3).apply {
            addElement("token", false)
            addElement("user_id", false)
            addElement("case_id", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer(),
        UuidSerializer,
        UuidSerializer,
    )

    override fun deserialize(decoder: Decoder): AnonResponse {
        var isDecoded = true
        // A complete input sets all three bits, 1+2+4 = 7; a missing case_id leaves 3.
        var bitMask0 = 0
        val beginStructure = decoder.beginStructure(descriptor)
        var token: String? = null
        var userId: UUID? = null
        var caseId: UUID? = null
        while (isDecoded) {
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    isDecoded = false
                }
                0 -> {
                    token = beginStructure.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    // The UUID is decoded by UuidSerializer rather than as a raw string, so the
                    // wire form is whatever that serializer reads and writes.
                    userId = beginStructure.decodeSerializableElement(
                        descriptor,
                        1,
                        UuidSerializer,
                        userId,
                    )
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    caseId = beginStructure.decodeSerializableElement(
                        descriptor,
                        2,
                        UuidSerializer,
                        caseId,
                    )
                    bitMask0 = bitMask0 or 4
                }
                else -> {
                    // Any index above 2 is reported as an unknown field.
                    throw UnknownFieldException(index)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // The check runs after endStructure, so the whole object is consumed first. Any mask other
        // than 7 raises a missing-field error built from the descriptor; for example, mask 5
        // reports user_id as absent.
        if (bitMask0 != 7) throwMissingFieldException(bitMask0, 7, descriptor)
        // The !! assertions cannot fail once the mask equals 7, because each bit is set only in
        // the branch that assigns its value.
        return AnonResponse(
            token!!,
            userId!!,
            caseId!!,
        )
    }

    /**
     * All three elements are written on every call, in index order. There is no conditional branch
     * because none of them is optional.
     */
    override fun serialize(encoder: Encoder, value: AnonResponse) {
        val beginStructure = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        val self = value
        beginStructure.encodeStringElement(serialDesc, 0, self.token)
        beginStructure.encodeSerializableElement(serialDesc, 1, UuidSerializer, self.userId)
        beginStructure.encodeSerializableElement(serialDesc, 2, UuidSerializer, self.caseId)
        beginStructure.endStructure(descriptor)
    }
}
