package app.onboarding

/**
 * The steps of the onboarding questionnaire.
 *
 * The order is load-bearing: QuestionnaireState.advance and app.session.screenIcon switch on the
 * ordinal. A null step (empty history) is the welcome screen; WELCOME is the step completed when
 * leaving it.
 */
enum class NavTarget {
    WELCOME,
    CONSENT,
    ROUTE,
    ARRIVAL,
    CITY,
    DONE,
    HOUSEHOLD,
    BUILDING,
    PLAN,
    SAVE,
    REMINDERS,
    SIGN_IN,
    PASSPORT,
    WORK_START,
    FAMILY,
    SELF_EMPLOYED,
    PROTECTION,
    WORK,
}
