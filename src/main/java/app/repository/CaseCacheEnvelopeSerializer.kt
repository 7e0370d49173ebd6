package app.repository

import app.models.PlanSerializer

internal object CaseCacheEnvelopeSerializer : kotlinx.serialization.internal.GeneratedSerializer<CaseCacheEnvelope> {
    /**
     * Two elements, both required. Index 0 is written and index 1 is plan, in c(), a() and b()
     * alike.
     */
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.app.state.CaseCache.Envelope", this, 2).apply {
        k("written", false)
        k("plan", false)
    }

    override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: CaseCacheEnvelope) {
        val output = encoder.b(descriptor)
        output.h(descriptor, 0, value.written)
        output.f(descriptor, 1, PlanSerializer, value.plan)
        output.a(descriptor)
    }

    override fun a(decoder: kotlinx.serialization.encoding.Decoder): CaseCacheEnvelope {
        val input = decoder.b(descriptor)
        // 0L is only a placeholder. A missing "written" is caught by the flag check, not by this
        // default.
        var written = 0L
        var plan: app.models.PlanInfo? = null
        var localFlags = 0
        value_loop@ while (true) {
            when (val index = input.k(descriptor)) {
                -1 ->
                    break@value_loop
                0 -> {
                    written = input.q(descriptor, 0)
                    localFlags = localFlags or 1
                }
                1 -> {
                    plan = input.l(descriptor, 1,
                       PlanSerializer, plan)
                    localFlags = localFlags or 2
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.a(descriptor)
        // Both fields are required.
        if (3 != (localFlags and 3)) {
            nc.q0_2.f(localFlags, 3, descriptor)
        }
        return CaseCacheEnvelope(written, plan!!)
    }

    override fun b(): Array<kotlinx.serialization.KSerializer<*>> {
        // Order follows the descriptor: the Long serializer for written, then PlanSerializer.
        return arrayOf(nc.l0_2.a, PlanSerializer)
    }

    override fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor
}
