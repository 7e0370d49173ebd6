package app.rules

import app.onboarding.ChecklistKey
import app.onboarding.Route

/**
 * The first steps that apply on this route (the DONE step's rows), in ChecklistKey order: the
 * steps of anyone settling here, a residence card on a permit route, the TB test on the routes
 * the stub backend asks it for, the 30% ruling for a highly skilled migrant and the KvK for the
 * self-employed. A passport of "unknown" (rather not say) changes nothing.
 */
fun Route?.applicableChecklist(nationality: String?): List<ChecklistKey> {
    val permit = this in setOf(Route.HSM, Route.HSM_PARTNER, Route.STUDENT, Route.SELF_EMPLOYED, Route.FAMILY_NL, Route.FAMILY_EU)
    val tbTest = this in setOf(Route.HSM, Route.HSM_PARTNER, Route.STUDENT, Route.SELF_EMPLOYED, Route.FAMILY_NL)
    return ChecklistKey.entries.filter { key ->
        when (key) {
            ChecklistKey.RESIDENCE_CARD_COLLECTED -> permit
            ChecklistKey.TB_TEST_DONE -> tbTest
            ChecklistKey.RULING_30_APPLIED -> this == Route.HSM
            ChecklistKey.KVK_REGISTERED -> this == Route.SELF_EMPLOYED
            else -> true
        }
    }
}
