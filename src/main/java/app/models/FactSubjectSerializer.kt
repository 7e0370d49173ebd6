package app.models

import app.network.UuidSerializer
import java.util.UUID

object FactSubjectSerializer : kotlinx.serialization.internal.GeneratedSerializer<Any> {
    /**
     * The three keys sit at positions 0, 1 and 2; decode and encode use these same indices, so
     * reordering here breaks both.
     */
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.FactSubject", this, 3).apply {
        k("id", false)
        k("relation", false)
        k("position", false)
    }

    override fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor

    override fun b(): Array<kotlinx.serialization.KSerializer> = arrayOf(UuidSerializer, nc.c1_2.a, nc.f0_2.a)

    override fun a(decoder: kotlinx.serialization.encoding.Decoder): FactSubject {
        var input = decoder.b(descriptor)
        var idField: UUID? = null
        var relationField: String? = null
        var positionField: Int? = null
        var decoding = true
        while (decoding) {
            when (val fieldIndex = input.k(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    idField = input.l(descriptor, 0, UuidSerializer, idField) as UUID
                }

                1 -> {
                    relationField = input.w(descriptor, 1)
                }

                2 -> {
                    positionField = input.n(descriptor, 2)
                }

                else -> {
                    // An index other than -1 or 0..2 is rejected by throwing.
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.a(descriptor)
        // All three keys are declared required, so a missing one makes its !! throw rather than
        // build a partial FactSubject.
        return FactSubject(
            id = idField!!,
            relation = relationField!!,
            position = positionField!!
        )
    }

    override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: Any) {
        value as FactSubject
        var output = encoder.b(descriptor)
        output.f(descriptor, 0, UuidSerializer, value.id)
        output.o(descriptor, 1, value.relation)
        output.C(2, value.position, descriptor)
        output.a(descriptor)
    }
}
