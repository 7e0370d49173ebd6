/*
 * Pairs a plan with a Long named written, and serializes both through CaseCacheEnvelopeSerializer.
 */
package app.repository

import app.models.Plan as PlanInfo

@kotlinx.serialization.Serializable(with = CaseCacheEnvelopeSerializer::class)
internal data class CaseCacheEnvelope(
    val written: Long,
    val plan: PlanInfo
) {
    override fun toString(): String = "Envelope(written=$written, plan=$plan)"

    companion object
}
