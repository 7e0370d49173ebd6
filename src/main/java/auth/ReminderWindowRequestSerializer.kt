// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Maps ReminderWindowRequest to three required string elements, start, end and tz, with the same
 * index order in descriptor, childSerializers, deserialize and serialize.
 */
@OptIn(InternalSerializationApi::class)
object ReminderWindowRequestSerializer : GeneratedSerializer<ReminderWindowRequest> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "nl.adapty.kit.auth.ReminderWindowRequest",
        ReminderWindowRequestSerializer,
        3
    ).also {
        // Every element is marked required, so the mask check covers all three bits.
        it.addElement("start", false)
        it.addElement("end", false)
        it.addElement("tz", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(),String.serializer(),String.serializer())
    }

    /**
     * Reads start, end and tz in any order until -1, setting bits 0x1, 0x2 and 0x4; a repeated key
     * overwrites the earlier value.
     */
    override fun deserialize(decoder: Decoder): ReminderWindowRequest {
        val decoder1 = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var DECObj = true
        var start: String? = null
        var end: String? = null
        var tz: String? = null
        while (DECObj) {
            when (val decodedIndex = decoder1.decodeElementIndex(descriptor)) {
                0 -> {
                    start = decoder1.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    end = decoder1.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    tz = decoder1.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                -1 -> DECObj = false
                else -> throw UnknownFieldException(decodedIndex)
            }
        }
        // Closing first lets the decoder finish the object before missing elements are reported.
        decoder1.endStructure(descriptor)
        // Every element is required
        if (7 != (bitMask0 and 7)) {
            // 7 is 0b111; e.g. input with only start and tz gives mask 0x5, so end is reported
            // missing.
            throwMissingFieldException(
                bitMask0,
                7,
                descriptor
            )
        }
        // The passed mask check guarantees the three locals are set.
        return ReminderWindowRequest(
            start!!,
            end!!,
            tz!!
        )
    }

    /**
     * Writes all three strings unconditionally in index order; no element is optional, so nothing
     * is skipped.
     */
    override fun serialize(encoder: Encoder, value: ReminderWindowRequest) {
        val encoder1 = encoder.beginStructure(descriptor)
        encoder1.encodeStringElement(descriptor, 0, value.start)
        encoder1.encodeStringElement(descriptor, 1, value.end)
        encoder1.encodeStringElement(descriptor, 2, value.tz)
        encoder1.endStructure(descriptor)
    }
}
