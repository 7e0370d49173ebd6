package app.onboarding

/** The answer about a partner. */
sealed interface PartnerAnswer

object NoPartner : PartnerAnswer

/** The partner is here with the user, on [route] (null until one is picked). */
data class WithPartner(val route: Route?) : PartnerAnswer

object PartnerJoinsLater : PartnerAnswer
