/*
 * Writes and reads a CaseCacheEnvelope as a structure with two elements. serialize() writes
 * written and then plan by index. deserialize() accepts the elements in whatever order the decoder
 * reports them, gathers them into locals and keeps a bit mask of which ones arrived. The envelope
 * is built only when both bits are set. The element indexes in descriptor, in both methods and in
 * childSerializers() must stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.repository

import app.models.PlanSerializer
import app.models.Plan as PlanInfo
import kotlinx.serialization.builtins.serializer

internal object CaseCacheEnvelopeSerializer : kotlinx.serialization.internal.GeneratedSerializer<CaseCacheEnvelope> {
    /**
     * Two elements, both required. Index 0 is written and index 1 is plan, in serialize(),
     * deserialize() and childSerializers() alike.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.app.state.CaseCache.Envelope", this, 2).apply {
        addElement("written", false)
        addElement("plan", false)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: CaseCacheEnvelope) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.written)
        output.encodeSerializableElement(descriptor, 1, PlanSerializer, value.plan)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): CaseCacheEnvelope {
        val input = decoder.beginStructure(descriptor)
        // 0L is only a placeholder, because input that lacks written is rejected by the mask check
        // below.
        var written = 0L
        var plan: PlanInfo? = null
        var localFlags = 0
        // The decoder returns element indexes in any order. -1 ends the loop, and any index other
        // than 0 or 1 throws UnknownFieldException.
        value_loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 ->
                    break@value_loop
                0 -> {
                    written = input.decodeLongElement(descriptor, 0)
                    localFlags = localFlags or 1
                }
                1 -> {
                    plan = input.decodeSerializableElement(descriptor, 1,
                       PlanSerializer, plan)
                    localFlags = localFlags or 2
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both fields are required.
        if (3 != (localFlags and 3)) {
            kotlinx.serialization.internal.throwMissingFieldException(localFlags, 3, descriptor)
        }
        // plan!! holds here because bit 2 is set only right after plan is decoded.
        return CaseCacheEnvelope(written, plan!!)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(Long.serializer(), PlanSerializer)
    }
}
