/*
 * Turns one onboarding answer and a confirmed flag into a POST to case/answers. The JSON body
 * carries key, value and confirmed, and the request is tagged with a fresh id from
 * UuidUtils.randomId.
 */
package actions

import app.network.ApiRequests
import app.network.Endpoint
import app.network.UuidUtils
import app.onboarding.OnboardingAnswer
import kotlinx.serialization.json.JsonPrimitive

/** Builds the request that records one onboarding answer on the case. */
object AnswerRequests {
    fun build(answer: OnboardingAnswer, confirmed: Boolean): Endpoint {
        val body = mapOf(
            "key" to JsonPrimitive(answer.key),
            "value" to JsonPrimitive(answer.value),
            "confirmed" to JsonPrimitive(confirmed),
        )
        return Endpoint("POST", "case/answers", ApiRequests.toJsonBytes(body), UuidUtils.randomId())
    }
}
