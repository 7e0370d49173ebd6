/*
 * Converts PersonRequest to and from the PersonRequestWire shape, reusing the wire serializer and
 * its descriptor so field names and optionality come from there. Decoding fills gaps: an absent
 * in_netherlands becomes true and a missing birth_precision is derived. Encoding copies every
 * field across unchanged.
 */
package app.onboarding

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PersonRequestSerializer : KSerializer<PersonRequest> {
    private val wireSerializer = PersonRequestWire.serializer()

    override val descriptor  = wireSerializer.descriptor

    override fun deserialize(decoder: Decoder): PersonRequest {
        val wire = decoder.decodeSerializableValue(wireSerializer)
        return PersonRequest(
            ref = wire.ref,
            relation = wire.relation,
            inNetherlands = wire.inNetherlands ?: true,
            birthMonth = wire.birthMonth,
            birthYear = wire.birthYear,
            // Without a precision on the wire, derive it from the birth month
            // or year that is there.
            birthPrecision =
                wire.birthPrecision
                    ?: when {
                        // Month wins over year. birth_month 3 with birth_year 1990 gives "month",
                        // birth_year 1990 alone gives "year", and neither gives null. A null
                        // precision with a month or year set therefore comes back filled after a
                        // round trip.
                        wire.birthMonth != null -> "month"
                        wire.birthYear != null -> "year"
                        else -> null
                    },
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: PersonRequest,
    ) = encoder.encodeSerializableValue(
        wireSerializer,
        PersonRequestWire(
            ref = value.ref,
            relation = value.relation,
            inNetherlands = value.inNetherlands,
            birthMonth = value.birthMonth,
            birthYear = value.birthYear,
            birthPrecision = value.birthPrecision,
        ),
    )
}
