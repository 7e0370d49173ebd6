// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi

/**
 * Maps UpcomingReminders to and from a single required element, reminders, whose serializer is
 * taken from UpcomingReminders.childSerializers[0] in all three places it is needed.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object UpcomingRemindersSerializer : kotlinx.serialization.internal.GeneratedSerializer<UpcomingReminders> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.UpcomingReminders", this, 1).also {
      it.addElement("reminders", isOptional = false)
    }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    UpcomingReminders.childSerializers[0].value,
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): UpcomingReminders {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    // Bit 0x01 records that reminders was read.
    var flags = 0
    var reminders: List<UpcomingReminder>? = null
    while (true) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          // A held list is passed back as the previous value, which only matters if the reminders
          // key appears twice.
          reminders = composite.decodeSerializableElement(descriptor, 0, UpcomingReminders.childSerializers[0].value, reminders)
          flags = flags or 0x01
        }
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Instead of checking flags here, the flags word is handed to the constructor along with the
    // list, which stays null when the key was absent.
    return UpcomingReminders(flags, reminders,)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: UpcomingReminders) {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    var index = 0
    // Reminders is written unconditionally, matching its non-optional element.
    composite.encodeSerializableElement(descriptor, index++, UpcomingReminders.childSerializers[0].value, value.reminders)
    composite.endStructure(descriptor)
  }
}
