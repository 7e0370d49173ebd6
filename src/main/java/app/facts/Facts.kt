package app.facts

import app.agent.DateRanges
import app.models.JsonValue
import app.models.Version
import app.onboarding.AnswerType
import app.onboarding.FactRequest

/** Adds the fact [key] with [value]; a null value adds nothing. */
fun addFact(facts: MutableList<FactRequest>, key: String, value: JsonValue?) {
    if (value == null) return
    facts.add(FactRequest(key, value))
}

/**
 * Adds the fact [key] as the date range [answer] stands for, counted from [today]; a null answer
 * adds nothing.
 */
fun addDateFact(today: Version, facts: MutableList<FactRequest>, key: String, answer: AnswerType?) {
    if (answer == null) return
    val range = DateRanges.resolve(answer, today)
    facts.add(FactRequest(key, precision = range.precision, rangeStart = range.start, rangeEnd = range.end))
}
