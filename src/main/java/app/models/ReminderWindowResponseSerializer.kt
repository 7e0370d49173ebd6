// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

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

/**
 * Serializer for ReminderWindowResponse with two required elements: a nested reminder_window
 * object and the reminders_moved Int. Decoding throws unless both keys appear, and encoding always
 * writes both.
 */
@OptIn(InternalSerializationApi::class)
object ReminderWindowResponseSerializer : GeneratedSerializer<ReminderWindowResponse> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ReminderWindowResponse", this, 2).apply {
            // Both flags are false, so neither element has a default and both keys must be
            // present.
            addElement("reminder_window", false); addElement("reminders_moved", false)
        }
    override fun deserialize(decoder: Decoder): ReminderWindowResponse {
        val d = decoder.beginStructure(descriptor)
        var reminderWindow: ReminderWindow? = null
        // remindersMoved starts at 0, so an absent key leaves 0 here. Bit 1 of seen stays clear,
        // and the check below throws.
        var remindersMoved = 0
        // One bit per field index that was read.
        var seen = 0
        loop@ while (true) {
            when (val i = d.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // The nested object is decoded with ReminderWindow.serializer(), the same serializer
                // that childSerializers lists at index 0.
                0 -> { reminderWindow = d.decodeSerializableElement(descriptor, 0, ReminderWindow.serializer(), reminderWindow); seen = seen or (1 shl 0) }
                // Reading the Int sets bit 1. Together with bit 0 for the window, a complete input
                // gives seen = 0b11.
                1 -> { remindersMoved = d.decodeIntElement(descriptor, 1); seen = seen or (1 shl 1) }
                else -> throw UnknownFieldException(i)
            }
        }
        d.endStructure(descriptor)
        // seen is compared with 3 as a whole rather than masked. That works because only bits 0
        // and 1 can be set. For example, input with only reminder_window gives seen = 1 and
        // throws.
        if (seen != 3) kotlinx.serialization.internal.throwMissingFieldException(seen, 3, descriptor)
        return ReminderWindowResponse(reminderWindow!!, remindersMoved)
    }
    /**
     * The entries follow descriptor order: the window serializer at index 0 and Int at index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ReminderWindow.serializer(), Int.serializer())
    override fun serialize(encoder: Encoder, value: ReminderWindowResponse) {
        val e = encoder.beginStructure(descriptor)
        e.encodeSerializableElement(descriptor, 0, ReminderWindow.serializer(), value.reminderWindow)
        // remindersMoved is written even when it is 0, since the element has no default to skip.
        e.encodeIntElement(descriptor, 1, value.remindersMoved)
        e.endStructure(descriptor)
    }
}
