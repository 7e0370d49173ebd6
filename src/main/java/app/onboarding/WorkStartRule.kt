package app.onboarding

/** Which question the WORK_START step asks (its title, text and fields follow it). */
enum class WorkStartRule { WORK_SAME_DAY, PROGRAMME_START, FIRST_WORKING_DAY }

/**
 * A student (by route or by what they do day to day) is asked for the programme start and any work;
 * a highly skilled migrant for the start of the job they came for; anyone else for a first working day.
 */
fun workStartRule(answers: OnboardingAnswers): WorkStartRule = when {
    answers.route == Route.STUDENT || answers.employmentType == EmploymentType.STUDYING -> WorkStartRule.PROGRAMME_START
    answers.route == Route.HSM -> WorkStartRule.WORK_SAME_DAY
    else -> WorkStartRule.FIRST_WORKING_DAY
}
