package app.screens2

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import app.models.Version as CivilDate
import app.models.InputRow
import app.models.ItemStatus
import app.models.ObligationDetail
import app.models.RuleInfo
import app.models.Step

/**
 * Progress of an application, computed from an [ObligationDetail].
 */
class ApplicationProgress(
    val detail: ObligationDetail,
    val today: CivilDate,
    val timeZone: String,
    val actionError: String?,
    val onOpenStep: (Step) -> Unit,
    val onMarkDone: () -> Unit,
    val onOpenInput: (InputRow) -> Unit,
    val onOpenRule: (RuleInfo) -> Unit,
    val onMakeExact: (() -> Unit)?,
    val isStepLocked: (Step) -> Boolean,
    val isBusy: Boolean,
) {

    /**
     * The steps are sorted on every call. sortedBy is stable, so steps with equal order keep their
     * input order.
     */
    val steps: List<Step> get() = detail.steps.sortedBy { it.position }

    val isDone: Boolean
        get() = detail.obligation.progress == ItemStatus.DONE

    /**
     * A finished application is never overdue. A missing deadline counts as 0 days, and a deadline
     * on the day [today] is 0, so neither is overdue.
     */
    val isLate: Boolean
        get() = !isDone && (daysLeft ?: 0) < 0

    val doneCount: Int
        get() = steps.count { it.status == "done" }

    val nextStep: Step?
        get() = if (isDone) null else steps.firstOrNull { it.status != "done" }

    val dueDate: CivilDate?
        get() {
            // There is no deadline without an evaluation or while it needs review, so
            // daysLeft is null then too.
            val result = detail.evaluation ?: return null
            if (result.needsReview) return null
            return result.dueOn
        }

    /**
     * Days from [today] to the deadline; null without a deadline or when a date is invalid.
     */
    val daysLeft: Int? get() {
        val deadline = dueDate ?: return null
        // LocalDate.of throws for an impossible date such as day 30 of month 2, which yields null.
        // A deadline 3 days after today gives 3, and 3 days before gives -3.
        return try {
            val d = LocalDate.of(deadline.year, deadline.monthNumber, deadline.dayOfMonth)
            val t = LocalDate.of(today.year, today.monthNumber, today.dayOfMonth)
            ChronoUnit.DAYS.between(t, d).toInt()
        } catch (e: Throwable) {
            null
        }
    }
}
