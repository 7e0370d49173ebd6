/*
 * Converts ProposalList to and from a structure with one required element, proposals, handled by
 * ChatProposalListSerializer. Decoding keeps the last proposals value the decoder reports and
 * rejects any other index. Encoding always writes the list, even when it is empty.
 */
package app.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ProposalListSerializer : GeneratedSerializer<ProposalList> {
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.ProposalList") {
    element("proposals", ChatProposalListSerializer.descriptor)
  }
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ChatProposalListSerializer)
  override fun deserialize(decoder: Decoder): ProposalList = decoder.decodeStructure(descriptor) {
    // Only bit 0x1 is used. If the mask is still 0 after the loop, proposals never arrived, and
    // decoding fails.
    var seen1 = 0
    var local0: List<ChatProposal>? = null
    loop@while(true) {
      when(val index = decodeElementIndex(descriptor)) {
        0 -> {
          local0 = decodeSerializableElement(descriptor, 0, ChatProposalListSerializer, local0)
          seen1 = seen1 or 0x1
        }
        DECODE_DONE -> break@loop
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    if ((seen1 and 0x1) == 0) throw SerializationException("Field 'proposals' is required")
    // The cast only removes nullability. Reaching this line means bit 0x1 was set, which happens
    // only after local0 was assigned.
    ProposalList(local0 as List<ChatProposal>)
  }
  override fun serialize(encoder: Encoder, `value`: ProposalList) = encoder.encodeStructure(descriptor) {
    // An empty list is still written as an element, so decoding it back passes the required-field
    // check and yields an empty list.
    encodeSerializableElement(descriptor, 0, ChatProposalListSerializer, `value`.proposals)
  }
}
