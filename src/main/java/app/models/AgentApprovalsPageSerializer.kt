/*
 * Converts AgentApprovalsPage to and from a two-field structure: a required items list and an
 * optional, nullable next_cursor string. The descriptor fixes the element order, so index 0 is
 * items and index 1 is next_cursor when both decoding and encoding. Decoding reads elements in
 * whatever order the decoder reports them, keeps the latest value of each, and then builds the
 * page. Encoding always writes items, and writes next_cursor only when it is set or when the
 * format forces defaults.
 */
package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.ListSerializer
import app.models.AgentApproval as AgentApprovalEntry

/**
 * Built once at file level and shared by the descriptor, childSerializers, deserialize and
 * serialize, so all four describe items with the same element serializer.
 */
private val AgentApprovalEntryListSerializer: KSerializer<List<AgentApprovalEntry>> = ListSerializer(AgentApprovalSerializer)

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object AgentApprovalsPageSerializer : GeneratedSerializer<AgentApprovalsPage> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.AgentApprovalsPage") {
    element("items", AgentApprovalEntryListSerializer.descriptor)
    element("next_cursor", String.serializer().nullable.descriptor, isOptional=true)
  }
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(AgentApprovalEntryListSerializer, String.serializer().nullable)
  override fun deserialize(decoder: Decoder): AgentApprovalsPage = decoder.decodeStructure(descriptor) {
    var seen1 = 0
    var local0: List<AgentApprovalEntry>? = null
    var local1: String? = null
    loop@while(true) {
      when(val index = decodeElementIndex(descriptor)) {
        0 -> {
          local0 = decodeSerializableElement(descriptor, 0, AgentApprovalEntryListSerializer, local0)
          seen1 = seen1 or 0x1
        }
        1 -> {
          // An explicit null and an element that never arrives both leave local1 null, so the
          // built page cannot tell them apart.
          local1 = decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
          seen1 = seen1 or 0x2
        }
        DECODE_DONE -> break@loop
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // Only items is checked here. A payload like {"next_cursor":"x"} throws, while {"items":[]}
    // gives an empty page with a null cursor.
    AgentApprovalsPage(local0 ?: throw SerializationException("Field 'items' is required for type with serial name '${descriptor.serialName}', but it was missing"), local1)
  }
  override fun serialize(encoder: Encoder, `value`: AgentApprovalsPage) = encoder.encodeStructure(descriptor) {
    encodeSerializableElement(descriptor, 0, AgentApprovalEntryListSerializer, `value`.items)
    // If the cursor is null, the element is skipped unless the format asks for defaults, so such a
    // page encodes as just {"items":[...]}.
    if (shouldEncodeElementDefault(descriptor, 1) || `value`.nextCursor != null) encodeNullableSerializableElement(descriptor, 1, String.serializer(), `value`.nextCursor)
  }
}
