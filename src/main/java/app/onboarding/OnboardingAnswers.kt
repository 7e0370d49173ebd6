/*
 * Immutable record of onboarding answers where every field defaults to unset (null, an empty set
 * or list, or NoPartner), so a fresh instance means nothing is answered yet.
 */
package app.onboarding

data class OnboardingAnswers(
    val route: Route? = null,
    val sponsorType: String? = null,
    val selfEmployedVariant: String? = null,
    val nationality: String? = null,
    val livedWithin150km: Boolean? = null,
    val arrival: AnswerType? = null,
    val workStart: AnswerType? = null,
    val studyStart: AnswerType? = null,
    val municipality: String? = null,
    val done: Set<ChecklistKey> = setOf(),
    val partner: PartnerAnswer = NoPartner,
    val children: List<ChildAnswer> = emptyList(),
    val employmentType: EmploymentType? = null
)
