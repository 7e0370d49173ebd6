// PluginGeneratedSerialDescriptor and BooleanSerializer are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.models.DateOnlySerializer as CivilDateSerializer
import app.models.Version as CivilDate
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Maps Evaluation to and from a ten-element structure whose indices 0 to 9 must match across the
 * descriptor, childSerializers, deserialize and serialize; four of the elements may be absent and
 * the other six are required.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object EvaluationSerializer : kotlinx.serialization.internal.GeneratedSerializer<Evaluation> {
  override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
    kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Evaluation", this, 10).also {
      it.addElement("as_of", isOptional = false)
      it.addElement("anchor_on", isOptional = true)
      it.addElement("due_on", isOptional = true)
      it.addElement("estimated", isOptional = false)
      it.addElement("applicable", isOptional = false)
      it.addElement("satisfied", isOptional = false)
      it.addElement("needs_review", isOptional = false)
      it.addElement("review_reason", isOptional = true)
      it.addElement("previous_due_on", isOptional = true)
      it.addElement("explanation", isOptional = false)
    }

  /**
   * Entry i serves element i: CivilDateSerializer for the dates, BooleanSerializer for the four
   * booleans, nullable strings for review_reason and previous_due_on, and JsonValueSerializer for
   * explanation.
   */
  override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
    CivilDateSerializer,
    CivilDateSerializer.nullable,
    CivilDateSerializer.nullable,
    kotlinx.serialization.internal.BooleanSerializer,
    kotlinx.serialization.internal.BooleanSerializer,
    kotlinx.serialization.internal.BooleanSerializer,
    kotlinx.serialization.internal.BooleanSerializer,
    String.serializer().nullable,
    String.serializer().nullable,
    JsonValueSerializer,
  )

  override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Evaluation {
    val descriptor = this.descriptor
    val composite = decoder.beginStructure(descriptor)
    // Flags needs ten bits, one per element, from 0x01 for as_of up to 0x200 for explanation, each
    // doubling in element order.
    var flags = 0
    var asOf: CivilDate? = null
    var anchorOn: CivilDate? = null
    var dueOn: CivilDate? = null
    // The four booleans start at false, yet each is required by the mask below, so an absent key
    // throws rather than decoding as false.
    var estimated = false
    var applicable = false
    var satisfied = false
    var needsReview = false
    var reviewReason: String? = null
    var previousDueOn: String? = null
    var explanation: JsonValue? = null
    while (true) {
      val index = composite.decodeElementIndex(descriptor)
      when (index) {
        0 -> {
          // Passing the value already held as the previous value only matters when the same key
          // appears twice in the input.
          asOf = composite.decodeSerializableElement(descriptor, 0, CivilDateSerializer, asOf)
          flags = flags or 0x01
        }
        1 -> {
          anchorOn = composite.decodeNullableSerializableElement(descriptor, 1, CivilDateSerializer, anchorOn)
          flags = flags or 0x02
        }
        2 -> {
          dueOn = composite.decodeNullableSerializableElement(descriptor, 2, CivilDateSerializer, dueOn)
          flags = flags or 0x04
        }
        3 -> {
          estimated = composite.decodeBooleanElement(descriptor, 3)
          flags = flags or 0x08
        }
        4 -> {
          applicable = composite.decodeBooleanElement(descriptor, 4)
          flags = flags or 0x10
        }
        5 -> {
          satisfied = composite.decodeBooleanElement(descriptor, 5)
          flags = flags or 0x20
        }
        6 -> {
          needsReview = composite.decodeBooleanElement(descriptor, 6)
          flags = flags or 0x40
        }
        7 -> {
          reviewReason = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), reviewReason)
          flags = flags or 0x80
        }
        8 -> {
          // Unlike anchor_on and due_on, previous_due_on is read as a String, matching entry 8 of
          // childSerializers.
          previousDueOn = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), previousDueOn)
          flags = flags or 0x100
        }
        9 -> {
          explanation = composite.decodeSerializableElement(descriptor, 9, JsonValueSerializer, explanation)
          flags = flags or 0x200
        }
        kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> break
        else -> throw kotlinx.serialization.UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // 0x279 is 0x01 + 0x08 + 0x10 + 0x20 + 0x40 + 0x200, covering as_of, the four booleans and
    // explanation. Example: all ten keys but satisfied gives flags 0x3DF; 0x3DF and 0x279 is
    // 0x259, not 0x279, so the exception names satisfied.
    if ((flags and 0x279) != 0x279) kotlinx.serialization.internal.throwMissingFieldException(flags, 0x279, descriptor)
    // After the mask check, asOf and explanation are known to be set, so the !! cannot fail; named
    // arguments keep the ten values tied to the right parameters.
    return Evaluation(asOf = asOf!!, anchorOn = anchorOn, dueOn = dueOn, estimated = estimated, applicable = applicable, satisfied = satisfied, needsReview = needsReview, reviewReason = reviewReason, previousDueOn = previousDueOn, explanation = explanation!!,)
  }

  /**
   * Writes the elements in index order; required ones are always written, while each optional one
   * goes through the same default test.
   */
  override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Evaluation) {
    val descriptor = this.descriptor
    val composite = encoder.beginStructure(descriptor)
    var index = 0
    composite.encodeSerializableElement(descriptor, index++, CivilDateSerializer, value.asOf)
    // A null anchor_on is left out unless the format asks for defaults to be encoded; any non-null
    // value is always written.
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.anchorOn != null) {
      composite.encodeNullableSerializableElement(descriptor, index, CivilDateSerializer, value.anchorOn)
    }
    // The index moves on whether or not the element was written, so due_on still lands at 2 and
    // the booleans at 3 to 6.
    index++
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.dueOn != null) {
      composite.encodeNullableSerializableElement(descriptor, index, CivilDateSerializer, value.dueOn)
    }
    index++
    composite.encodeBooleanElement(descriptor, index++, value.estimated)
    composite.encodeBooleanElement(descriptor, index++, value.applicable)
    composite.encodeBooleanElement(descriptor, index++, value.satisfied)
    composite.encodeBooleanElement(descriptor, index++, value.needsReview)
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.reviewReason != null) {
      composite.encodeNullableSerializableElement(descriptor, index, String.serializer(), value.reviewReason)
    }
    index++
    if (composite.shouldEncodeElementDefault(descriptor, index) || value.previousDueOn != null) {
      composite.encodeNullableSerializableElement(descriptor, index, String.serializer(), value.previousDueOn)
    }
    index++
    composite.encodeSerializableElement(descriptor, index++, JsonValueSerializer, value.explanation)
    composite.endStructure(descriptor)
  }
}
