// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes AuthResponse as four required elements, token, user_id, case_id and linked, in one
 * index order shared by the descriptor, childSerializers, deserialize and serialize. Every
 * addElement flag is false, so none of them is optional.
 */
@OptIn(InternalSerializationApi::class)
object AuthResponseSerializer : GeneratedSerializer<AuthResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.AuthResponse", AuthResponseSerializer, 4).apply {
        addElement("token", false)
        addElement("user_id", false)
        addElement("case_id", false)
        addElement("linked", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        UuidSerializer,
        UuidSerializer,
        Boolean.serializer(),
    )

    override fun deserialize(decoder: Decoder): AuthResponse {
        val composite = decoder.beginStructure(descriptor)
        var token: String? = null
        var userId: UUID? = null
        var caseId: UUID? = null
        // linked starts as false only because a Boolean local needs a value; it is still required,
        // so input without it fails the mask check rather than decoding as false.
        var linked = false
        var seen = 0
        var done = false
        // Each recognised index sets its bit in seen, and a repeated key replaces the earlier
        // value; any other index throws UnknownFieldException.
        while (!done) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> done = true
                0 -> {
                    token = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    userId = composite.decodeSerializableElement(descriptor, 1, UuidSerializer, userId)
                    seen = seen or 0x2
                }
                2 -> {
                    caseId = composite.decodeSerializableElement(descriptor, 2, UuidSerializer, caseId)
                    seen = seen or 0x4
                }
                3 -> {
                    linked = composite.decodeBooleanElement(descriptor, 3)
                    seen = seen or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // All four elements are required
        if (seen and 0xF != 0xF) {
            // Example: input with token, user_id and linked but no case_id gives seen 0xB, and 0xB
            // and 0xF is 0xB, so the missing-field exception names case_id.
            throwMissingFieldException(seen, 0xF, descriptor)
        }
        // The mask check guarantees that the three nullable locals were set, so the !! calls here
        // cannot throw.
        return AuthResponse(token!!, userId!!, caseId!!, linked)
    }

    /**
     * All four elements are written unconditionally, because none has a default that could be
     * omitted.
     */
    override fun serialize(encoder: Encoder, value: AuthResponse) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.token)
        composite.encodeSerializableElement(descriptor, 1, UuidSerializer, value.userId)
        composite.encodeSerializableElement(descriptor, 2, UuidSerializer, value.caseId)
        composite.encodeBooleanElement(descriptor, 3, value.linked)
        composite.endStructure(descriptor)
    }
}
