/*
 * Hand-coded serializer for RuleInfo with ten elements using snake_case names such as source_url
 * and bwb_id, which differ from the Kotlin property names. deserialize gathers each element into a
 * nullable local in any input order, then builds RuleInfo, throwing MissingFieldException for
 * absent required elements; serialize always writes required elements and writes null optional
 * ones only when the format encodes defaults. The secondary_urls element borrows its serializer
 * from RuleInfo.childSerializers at index 6, so the descriptor, decoder and encoder all depend on
 * that entry being the List<String> serializer.
 */
package app.models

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
@Suppress("UNCHECKED_CAST")
object RuleInfoSerializer : KSerializer<RuleInfo> {
    /**
     * Descriptor positions are the literal indexes used below; version, bwb_id, verified_on and
     * reviewed_by are optional, and the other six are required.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.RuleInfo") {
        element<String>("id")
        element<Int?>("version", isOptional = true)
        element<String>("title")
        element<String>("statute")
        element<String?>("bwb_id", isOptional = true)
        element<String>("source_url")
        // secondary_urls takes its descriptor from the same childSerializers entry that the decode
        // and encode paths cast, so the element description and the serializer stay in step.
        element("secondary_urls", RuleInfo.childSerializers[6].value.descriptor)
        element<Boolean>("verified")
        element("verified_on", CivilDateSerializer.nullable.descriptor, isOptional = true)
        element<String?>("reviewed_by", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): RuleInfo {
        return decoder.decodeStructure(descriptor) {
            var id: String? = null
            var version: Int? = null
            var title: String? = null
            var statute: String? = null
            var bwbId: String? = null
            var sourceUrl: String? = null
            var secondaryUrls: List<String>? = null
            var verified: Boolean? = null
            var verifiedOn: CivilDate? = null
            var reviewedBy: String? = null
            // Loops until DECODE_DONE; a repeated element overwrites the earlier value, and an
            // index beyond 9 raises UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> id = decodeStringElement(descriptor, 0)
                    1 -> version = decodeSerializableElement(descriptor, 1, Int.serializer().nullable)
                    2 -> title = decodeStringElement(descriptor, 2)
                    3 -> statute = decodeStringElement(descriptor, 3)
                    4 -> bwbId = decodeSerializableElement(descriptor, 4, String.serializer().nullable)
                    5 -> sourceUrl = decodeStringElement(descriptor, 5)
                    // The class-level UNCHECKED_CAST suppression covers this cast, so the compiler
                    // does not check that index 6 holds a List<String> serializer.
                    6 -> secondaryUrls = decodeSerializableElement(
                        descriptor,
                        6,
                        RuleInfo.childSerializers[6].value as KSerializer<List<String>>
                    )

                    7 -> verified = decodeBooleanElement(descriptor, 7)
                    8 -> verifiedOn = decodeSerializableElement(descriptor, 8, CivilDateSerializer.nullable)
                    9 -> reviewedBy = decodeSerializableElement(descriptor, 9, String.serializer().nullable)
                    else -> throw UnknownFieldException(index)
                }
            }

            // Missing-field errors use the serial names, so a missing sourceUrl reports
            // source_url; secondaryUrls is required even though it is a list, so input without
            // secondary_urls fails instead of yielding an empty list.
            RuleInfo(
                id = id ?: throw MissingFieldException("id", descriptor.serialName),
                version = version,
                title = title ?: throw MissingFieldException("title", descriptor.serialName),
                statute = statute ?: throw MissingFieldException("statute", descriptor.serialName),
                bwbId = bwbId,
                sourceUrl = sourceUrl ?: throw MissingFieldException("source_url", descriptor.serialName),
                secondaryUrls = secondaryUrls ?: throw MissingFieldException("secondary_urls", descriptor.serialName),
                verified = verified ?: throw MissingFieldException("verified", descriptor.serialName),
                verifiedOn = verifiedOn,
                reviewedBy = reviewedBy
            )
        }
    }

    override fun serialize(encoder: Encoder, value: RuleInfo) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            // Optional elements are written only when non-null or when the format encodes
            // defaults; for example, version = null with defaults off leaves version out of the
            // output entirely.
            if (shouldEncodeElementDefault(descriptor, 1) || value.version != null) {
                encodeNullableSerializableElement(descriptor, 1, Int.serializer(), value.version)
            }
            encodeStringElement(descriptor, 2, value.title)
            encodeStringElement(descriptor, 3, value.statute)
            if (shouldEncodeElementDefault(descriptor, 4) || value.bwbId != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.bwbId)
            }
            encodeStringElement(descriptor, 5, value.sourceUrl)
            encodeSerializableElement(
                descriptor,
                6,
                RuleInfo.childSerializers[6].value as KSerializer<List<String>>,
                value.secondaryUrls
            )
            encodeBooleanElement(descriptor, 7, value.verified)
            if (shouldEncodeElementDefault(descriptor, 8) || value.verifiedOn != null) {
                // verifiedOn passes the non-null CivilDateSerializer to
                // encodeNullableSerializableElement, which handles the null case itself.
                encodeNullableSerializableElement(descriptor, 8, CivilDateSerializer, value.verifiedOn)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.reviewedBy != null) {
                encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.reviewedBy)
            }
        }
    }
}
