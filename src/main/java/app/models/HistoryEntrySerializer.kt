/*
 * Converts HistoryEntry to and from a four-field structure: an at timestamp handled by
 * InstantSerializer and three required strings, template_key, actor and text. Every field is
 * required, so the descriptor marks none as optional and encoding writes all four unconditionally.
 * Decoding records each element in its own local and mask bit, checks the mask after the loop, and
 * only then unwraps the locals into the constructor.
 */
package app.models

import app.network.InstantSerializer
import java.time.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object HistoryEntrySerializer : GeneratedSerializer<HistoryEntry> {
  /**
   * Element order here fixes indexes 0 to 3 for both deserialize and serialize. Reordering these
   * lines without also changing the when branches and the encode calls would pair names with the
   * wrong values.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.HistoryEntry") {
    element("at", InstantSerializer.descriptor)
    element("template_key", String.serializer().descriptor)
    element("actor", String.serializer().descriptor)
    element("text", String.serializer().descriptor)
  }
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(InstantSerializer, String.serializer(), String.serializer(), String.serializer())
  override fun deserialize(decoder: Decoder): HistoryEntry = decoder.decodeStructure(descriptor) {
    // Mask bits are 0x1 at, 0x2 template_key, 0x4 actor and 0x8 text. A complete entry gives 0xF.
    // Any lower value means a field was absent, and the mask check below throws.
    var seen1 = 0
    var local0: Instant? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    loop@while(true) {
      when(val index = decodeElementIndex(descriptor)) {
        0 -> {
          local0 = decodeSerializableElement(descriptor, 0, InstantSerializer, local0)
          seen1 = seen1 or 0x1
        }
        1 -> {
          local1 = decodeStringElement(descriptor, 1)
          seen1 = seen1 or 0x2
        }
        2 -> {
          local2 = decodeStringElement(descriptor, 2)
          seen1 = seen1 or 0x4
        }
        3 -> {
          local3 = decodeStringElement(descriptor, 3)
          seen1 = seen1 or 0x8
        }
        DECODE_DONE -> break@loop
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // Example: an entry with at, actor and text but no template_key ends with seen1 = 0x1|0x4|0x8
    // = 0xD, so the check fails and template_key is reported as missing.
    if ((seen1 and 0xF) != 0xF) kotlinx.serialization.internal.throwMissingFieldException(seen1, 0xF, descriptor)
    // Each !! is reached only after the matching bit was set by an assignment, so none of them can
    // throw here.
    HistoryEntry(at = local0!!, templateKey = local1!!, actor = local2!!, text = local3!!)
  }
  override fun serialize(encoder: Encoder, `value`: HistoryEntry) = encoder.encodeStructure(descriptor) {
    encodeSerializableElement(descriptor, 0, InstantSerializer, `value`.at)
    encodeStringElement(descriptor, 1, `value`.templateKey)
    encodeStringElement(descriptor, 2, `value`.actor)
    encodeStringElement(descriptor, 3, `value`.text)
  }
}
