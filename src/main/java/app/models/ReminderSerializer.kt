// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import java.time.Instant
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.network.InstantSerializer
import app.network.UuidSerializer

/**
 * Converts Reminder to and from four required elements: id (a UUID through UuidSerializer), the
 * kind string, fire_at (an Instant through InstantSerializer) and the status string. The
 * descriptor order fixes indices 0 to 3 for childSerializers, deserialize and serialize alike.
 */
@OptIn(InternalSerializationApi::class)
public object ReminderSerializer : GeneratedSerializer<Reminder> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.Reminder") {
        // id and fire_at use the non-nullable serializers directly, because neither may be null or
        // missing.
        element("id", UuidSerializer.descriptor)
        element("kind", String.serializer().descriptor)
        element("fire_at", InstantSerializer.descriptor)
        element("status", String.serializer().descriptor)
    }

    /**
     * The serializers are listed in the same order as the descriptor elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(UuidSerializer, String.serializer(), InstantSerializer, String.serializer())

    override fun deserialize(decoder: Decoder): Reminder {
        val compositeDecoder = decoder.beginStructure(descriptor)
        
        var id: UUID? = null
        var kind: String? = null
        var fireAt: Instant? = null
        var status: String? = null
        var decodeInputCount = 0    // one bit per decoded element
        var loopIndex = 0
        
        while (true) {
            // Elements may come in any order, and each branch sets the bit for its index, from 0x1
            // through 0x8.
            loopIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (loopIndex) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // If id repeats, the later decode replaces the earlier value.
                    id = compositeDecoder.decodeSerializableElement(descriptor, 0, UuidSerializer, id)
                    decodeInputCount = decodeInputCount or (0x1)
                }
                1 -> {
                    kind = compositeDecoder.decodeStringElement(descriptor, 1)
                    decodeInputCount = decodeInputCount or (0x2)
                }
                2 -> {
                    fireAt = compositeDecoder.decodeSerializableElement(descriptor, 2, InstantSerializer, fireAt)
                    decodeInputCount = decodeInputCount or (0x4)
                }
                3 -> {
                    status = compositeDecoder.decodeStringElement(descriptor, 3)
                    decodeInputCount = decodeInputCount or (0x8)
                }
                else -> throw UnknownFieldException(loopIndex)
            }
        }
        
        // endStructure runs before the mask check, so the decoder has consumed the whole structure
        // before any missing field is reported.
        compositeDecoder.endStructure(descriptor)
        
        // All four bits are required, so the mask must equal 0xF. Example: input lacking status
        // yields 0x7, and the exception names status.
        if (decodeInputCount != 0xF) {
            throwMissingFieldException(decodeInputCount, 0xF, descriptor)
        }
        
        // The !! conversions come after the 0xF check, so each variable has been assigned by this
        // point.
        return Reminder(
            id = id!!,
            kind = kind!!,
            fireAt = fireAt!!,
            status = status!!,
        )
    }

    /**
     * Writes all four elements in index order with no null or default checks, since none of them
     * is optional.
     */
    override fun serialize(encoder: Encoder, value: Reminder) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        
        compositeEncoder.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.kind)
        compositeEncoder.encodeSerializableElement(descriptor, 2, InstantSerializer, value.fireAt)
        compositeEncoder.encodeStringElement(descriptor, 3, value.status)
        
        compositeEncoder.endStructure(descriptor)
    }
}
