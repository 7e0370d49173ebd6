package app.repository

import app.models.PlanInfo

internal data class CaseCacheEnvelope(
    val written: Long,
    val plan: PlanInfo
) {
    /**
     * Prints as Envelope(...) instead of the default CaseCacheEnvelope(...) form.
     */
    override fun toString(): String = "Envelope(written=$written, plan=$plan)"

    companion object
}
