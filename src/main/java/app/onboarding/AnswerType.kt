package app.onboarding

/** When something happened: an exact day ([Exact]) or one of the rough answers below. */
sealed interface AnswerType

object ArrivedThisWeek : AnswerType

object ArrivedThisMonth : AnswerType

object ArrivedBeforeJuly : AnswerType

object HereOverYear : AnswerType

object ArrivingSoon : AnswerType
