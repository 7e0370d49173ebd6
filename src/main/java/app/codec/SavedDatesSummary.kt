/*
 * Builds a save message that counts the entries whose due date differs from the earlier plan.
 */
package app.codec

import app.models.Plan

fun describeDateChanges(before: Plan, newSchedule: Plan?): String {
    if (newSchedule == null) return "Saved."
    // Keys join ruleId and subjectId; entries new to the schedule are never counted.
    val oldDates = before.groups.flatten().associate { it.ruleId + it.subjectId to it.dueOn }
    val changed =
        newSchedule.groups.flatten().count { override ->
            val key = override.ruleId + override.subjectId
            oldDates.containsKey(key) && oldDates[key] != override.dueOn
        }
    return when (changed) {
        0 -> "Saved. No dates changed."
        1 -> "Saved. 1 date moved."
        else -> "Saved. $changed dates moved."
    }
}
