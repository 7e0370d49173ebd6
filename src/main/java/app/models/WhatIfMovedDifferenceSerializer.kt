/*
 * Serializes Moved values as four elements: obligation_id through UuidSerializer, title, and the
 * optional strings due_on and was_due_on. deserialize collects elements in any input order,
 * requires obligation_id and title, and leaves absent dates null. serialize mirrors the descriptor
 * indexes 0 to 3 and omits null dates unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
object WhatIfMovedDifferenceSerializer : KSerializer<Moved> {
    /**
     * Positions 0 to 3 here are the literal indexes used in both methods, so any reordering must
     * be changed in all three places.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.WhatIfResult.Difference.Moved") {
        element("obligation_id", UuidSerializer.descriptor)
        element<String>("title")
        element<String?>("due_on", isOptional = true)
        element<String?>("was_due_on", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): Moved {
        return decoder.decodeStructure(descriptor) {
            var obligationId: UUID? = null
            var title: String? = null
            var dueOn: String? = null
            var wasDueOn: String? = null
            // Repeats until DECODE_DONE; repeated keys overwrite earlier values, and any index
            // past 3 raises UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> obligationId = decodeSerializableElement(descriptor, 0, UuidSerializer)
                    1 -> title = decodeStringElement(descriptor, 1)
                    2 -> dueOn = decodeSerializableElement(descriptor, 2, String.serializer().nullable)
                    3 -> wasDueOn = decodeSerializableElement(descriptor, 3, String.serializer().nullable)
                    else -> throw UnknownFieldException(index)
                }
            }

            // For example, input with obligation_id and title but no due_on yields Moved with
            // dueOn and wasDueOn null, while a missing title throws MissingFieldException naming
            // title.
            Moved(
                obligationId = obligationId ?: throw MissingFieldException("obligation_id", descriptor.serialName),
                title = title ?: throw MissingFieldException("title", descriptor.serialName),
                dueOn = dueOn,
                wasDueOn = wasDueOn
            )
        }
    }

    override fun serialize(encoder: Encoder, value: Moved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, UuidSerializer, value.obligationId)
            encodeStringElement(descriptor, 1, value.title)
            // due_on and was_due_on are written independently, so one may appear without the
            // other; a null one is written, as null, only if the format encodes defaults.
            if (shouldEncodeElementDefault(descriptor, 2) || value.dueOn != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.dueOn)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.wasDueOn != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.wasDueOn)
            }
        }
    }
}
