// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.InstantSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Maps Account to and from a four-element structure, with indices 0 to 3 kept in the same order in
 * the descriptor, childSerializers, deserialize and serialize; changing one without the others
 * puts values into the wrong field.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AccountSerializer : kotlinx.serialization.internal.GeneratedSerializer<Account> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Account", this, 4).also {
      it.addElement("state", isOptional = false)
      it.addElement("providers", isOptional = false)
      it.addElement("reminder_window", isOptional = true)
      it.addElement("apns_token_cleared_at", isOptional = true)
    }

  /**
   * Entry i serves element i, and the descriptor takes its element types from here, so the
   * nullable entries line up with the two optional elements.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    String.serializer(),
    ListSerializer(String.serializer()),
    ReminderWindow.serializer().nullable,
    InstantSerializer.nullable,
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Account {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    // Bit i records that element i was read: 0x01 state, 0x02 providers, 0x04 reminder_window,
    // 0x08 apns_token_cleared_at.
    var flags = 0
    var state: String? = null
    var providers: List<String>? = null
    var reminderWindow: ReminderWindow? = null
    var apnsTokenClearedAt: java.time.Instant? = null
    // Keys may come in any order, so the loop takes indices from the decoder until DECODE_DONE;
    // any index other than 0 to 3 throws UnknownFieldException.
    while (true) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          state = composite.decodeStringElement(descriptor, 0)
          flags = flags or 0x01
        }
        1 -> {
          providers = composite.decodeSerializableElement(descriptor, 1, ListSerializer(String.serializer()), providers)
          flags = flags or 0x02
        }
        2 -> {
          // The nested window is decoded by ReminderWindow.serializer(), which requires start, end
          // and tz inside it.
          reminderWindow = composite.decodeNullableSerializableElement(descriptor, 2, ReminderWindow.serializer(), reminderWindow)
          flags = flags or 0x04
        }
        3 -> {
          apnsTokenClearedAt = composite.decodeNullableSerializableElement(descriptor, 3, InstantSerializer, apnsTokenClearedAt)
          flags = flags or 0x08
        }
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Only state and providers are required. Example: input holding state and reminder_window
    // gives flags 0x05, and 0x05 and 0x03 is 0x01, so the missing-field exception is thrown for
    // providers.
    if ((flags and 0x03) != 0x03) {
      kotlinx.serialization.internal.throwMissingFieldException(flags, 0x03, descriptor)
    }
    return Account(state!!, providers!!, reminderWindow, apnsTokenClearedAt,)
  }

  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Account) {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    var index = 0
    composite.encodeStringElement(descriptor, index++, value.state)
    composite.encodeSerializableElement(descriptor, index++, ListSerializer(String.serializer()), value.providers)
    // A null optional value is written only when the format asks for defaults to be encoded, so
    // otherwise a missing reminder window leaves no key at all.
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.reminderWindow != null) {
      composite.encodeNullableSerializableElement(descriptor, index, ReminderWindow.serializer(), value.reminderWindow)
    }
    // Advancing the index outside the if keeps apns_token_cleared_at at element 3 even when
    // element 2 was skipped.
    index++
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.apnsTokenClearedAt != null) {
      composite.encodeNullableSerializableElement(descriptor, index, InstantSerializer, value.apnsTokenClearedAt)
    }
    index++
    composite.endStructure(descriptor)
  }
}
