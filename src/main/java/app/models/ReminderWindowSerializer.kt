// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer

/**
 * Maps ReminderWindow to and from three required string elements, start, end and tz, in index
 * order 0 to 2.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ReminderWindowSerializer : kotlinx.serialization.internal.GeneratedSerializer<ReminderWindow> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ReminderWindow", this, 3).also {
      it.addElement("start", isOptional = false)
      it.addElement("end", isOptional = false)
      it.addElement("tz", isOptional = false)
    }

  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    String.serializer(),
    String.serializer(),
    String.serializer(),
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): ReminderWindow {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    // Bits 0x01, 0x02 and 0x04 mark start, end and tz as read.
    var flags = 0
    var start: String? = null
    var end: String? = null
    var tz: String? = null
    while (true) {
      // Keys may arrive in any order; the loop stops at DECODE_DONE and throws
      // UnknownFieldException for any index above 2.
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          start = composite.decodeStringElement(descriptor, 0)
          flags = flags or 0x01
        }
        1 -> {
          end = composite.decodeStringElement(descriptor, 1)
          flags = flags or 0x02
        }
        2 -> {
          tz = composite.decodeStringElement(descriptor, 2)
          flags = flags or 0x04
        }
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // All three elements are required, so flags must be exactly 0x07. Example: start and end
    // without tz gives 0x03, which is not 0x07, so the exception names tz.
    if (flags != 0x07) kotlinx.serialization.internal.throwMissingFieldException(flags, 0x07, descriptor)
    // Passing the check means all three were assigned, so none of the !! can throw.
    return ReminderWindow(start!!, end!!, tz!!)
  }

  /**
   * All three elements are written unconditionally, with no default test, matching a descriptor in
   * which none is optional.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: ReminderWindow) {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    var index = 0
    composite.encodeStringElement(descriptor, index++, value.start)
    composite.encodeStringElement(descriptor, index++, value.end)
    composite.encodeStringElement(descriptor, index++, value.tz)
    composite.endStructure(descriptor)
  }
}
