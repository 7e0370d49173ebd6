package util

import app.models.ItemStatus
import app.models.Plan

/** Says in a line what an edit changed in the case's items. */
object CaseDiff {
    /** "2 new items, 1 done, 1 gone", or null when there is nothing to compare or nothing changed. */
    fun describe(before: Plan?, after: Plan?): String? {
        if (before == null || after == null) return null
        val old = before.groups.flatten().associateBy { it.obligationId ?: it.proposalId ?: it.ruleId }
        val new = after.groups.flatten().associateBy { it.obligationId ?: it.proposalId ?: it.ruleId }
        val added = new.keys.count { it !in old }
        val gone = old.keys.count { it !in new }
        val done = new.count { (key, item) -> item.progress == ItemStatus.DONE && old[key]?.progress.let { it != null && it != ItemStatus.DONE } }
        val parts = listOfNotNull(
            if (added > 0) "$added new item" + (if (added == 1) "" else "s") else null,
            if (done > 0) "$done done" else null,
            if (gone > 0) "$gone gone" else null,
        )
        return if (parts.isEmpty()) null else parts.joinToString(", ")
    }
}
