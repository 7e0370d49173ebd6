package app.screens2

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import models.CivilDate
import app.models.ItemStatus
import app.models.ObligationDetail
import app.models.Step
import app.measure.StepRequestLambda
import app.ui.tasks.DispatchAction
import app.selection.DispatchTask
import app.push.StateSetter
import app.dispatch.SwitchLambda

/**
 * Progress of an application, computed from an [ObligationDetail].
 */
class ApplicationProgress(
    val callback: ObligationDetail,
    val dispatch: CivilDate,
    val topBarDelegate: String,
    val onShowAlertDialog: String,
    val resolver: StepRequestLambda,
    val onRemoveAlertDialog: DispatchAction,
    val label: DispatchTask,
    val store: StateSetter,
    val config: NavStateRestorer,
    val message: SwitchLambda,
    val enabled: Boolean,
) {

    /**
     * The steps are sorted on every call. sortedBy is stable, so steps with equal order keep their
     * input order.
     */
    fun getSteps(): List<Step> = callback.steps.sortedBy { it.order }

    val isFinished: Boolean
        get() = callback.obligation.status == ItemStatus.DONE

    /**
     * A finished application is never overdue. A missing deadline counts as 0 days, and a deadline
     * on the dispatch day is 0, so neither is overdue.
     */
    val isOverdue: Boolean
        get() = !isFinished && (daysUntilDeadline() ?: 0) < 0

    val countDoneSteps: Int
        get() = getSteps().count { it.status == "done" }

    val findPendingStep: Step?
        get() = if (isFinished) null else getSteps().firstOrNull { it.status != "done" }

    val getLatestDate: CivilDate?
        get() {
            // There is no deadline without an evaluation or while it needs review, so
            // daysUntilDeadline is null then too.
            val result = callback.evaluation ?: return null
            if (result.needsReview) return null
            return result.dueOn
        }

    /**
     * Days from [dispatch] to the deadline; null without a deadline or when a date is invalid.
     */
    fun daysUntilDeadline(): Int? {
        val deadline = getLatestDate ?: return null
        // LocalDate.of throws for an impossible date such as day 30 of month 2, which yields null.
        // A deadline 3 days after dispatch gives 3, and 3 days before gives -3.
        return try {
            val d = LocalDate.of(deadline.year, deadline.month, deadline.day)
            val t = LocalDate.of(dispatch.year, dispatch.month, dispatch.day)
            ChronoUnit.DAYS.between(t, d).toInt()
        } catch (e: Throwable) {
            null
        }
    }
}
