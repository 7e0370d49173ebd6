/*
 * Drives the plan and item screens for a case built from onboarding facts, and adds a plain test
 * of the item screen's progress rules. caseOf lets each class pick its route and arrival for the
 * sign-in rule: CaseTest uses a highly skilled migrant who arrived this month, and EmptyCaseTest
 * an EU citizen with no arrival. The tests tap through the UI, then check both the screen text and
 * the repository's case, so each change is seen to reach the server. Dates are typed as digits in
 * MMddyyyy order into the picker's "Date" field.
 */
package nl.adapty.app

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import app.models.Evaluation
import app.models.ItemStatus
import app.models.JsonNull
import app.models.Obligation
import app.models.ObligationDetail
import app.models.Step
import app.models.Version
import app.network.ApiClient
import app.onboarding.AnswerType
import app.onboarding.ArrivedThisMonth
import app.onboarding.Route
import app.screens2.ApplicationProgress
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signs in a user whose case holds the onboarding's facts for [route] and [arrival] (before the activity starts). */
fun caseOf(route: Route, arrival: AnswerType?) = SignedInRule("case", route, arrival)

/** Jobs 1 and 2 on a case with several items (a highly skilled migrant who arrived this month). */
@RunWith(RobolectricTestRunner::class)
class CaseTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val case = caseOf(Route.HSM, ArrivedThisMonth)

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    // Read through the running activity, so it is the repository whose case the screens show.
    private val repository get() = (rule.activity.application as AdaptyApplication).repository

    @Test
    fun thePlanShowsItsProgressAndAPullRefreshesIt() {
        val driver = ScreenDriver(rule)
        driver.settle()
        val items = repository.currentCase()!!.groups.flatten()
        // At least four items, so that the progress line has a total to count.
        assertTrue(items.size >= 4)
        // Nothing is done at first: "0 of N done · 0%", where N is the number of items.
        assertTrue(driver.screen(), driver.screen().contains("\"0 of ${items.size} done · 0%\" #plan-progress"))
        // Done elsewhere (at the server): the list shows it after a pull.
        runBlocking { repository.apiClient.send(ApiClient.completeTaskRequest(items.first().obligationId!!)) }
        // Swiping down on the list starts the pull refresh; settle() lets it finish before the
        // screen is read.
        rule.onNodeWithTag("case-list").performTouchInput { swipeDown() }
        driver.settle()
        assertTrue(driver.screen(), driver.screen().contains("\"1 of ${items.size} done"))
    }

    @Test
    fun anItemsStepsToggleAndItIsMarkedDoneAndUndone() {
        val driver = ScreenDriver(rule)
        driver.settle()
        // The item is opened by its title text.
        driver.tap("Take the TB test at the GGD")
        // The item has two steps and none is done.
        assertTrue(driver.screen(), driver.screen().contains("\"0 of 2\""))
        // Toggling a step on selects it, gives "1 of 2" and sets the item to "In progress".
        driver.tap("step-book_ggd_appointment")
        driver.settle()
        rule.onNodeWithTag("step-book_ggd_appointment").assertIsSelected()
        assertTrue(driver.screen(), driver.screen().contains("\"1 of 2\"") && driver.screen().contains("\"In progress\""))
        // Toggled a second time, the step is open again at the server too.
        driver.tap("step-book_ggd_appointment")
        driver.settle()
        rule.onNodeWithTag("step-book_ggd_appointment").assertIsNotSelected()
        assertTrue(driver.screen(), driver.screen().contains("\"0 of 2\""))
        driver.tap("mark-done")
        driver.settle()
        assertTrue(driver.screen(), driver.screen().contains("\"DONE\" #item-verdict"))
        driver.tap("item-menu")
        driver.tap("Undo done")
        driver.settle()
        assertTrue(driver.screen(), driver.screen().contains("\"ON TRACK\" #item-verdict"))
        assertEquals(ItemStatus.TODO, repository.currentCase()!!.groups.flatten().first { it.ruleId == "tb_test" }.progress)
    }

    @Test
    fun anEstimatedArrivalMadeExactMovesThePlansDates() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("Take the TB test at the GGD")
        // Opens the fix for the estimated arrival date.
        driver.tap("item-estimated-fix")
        // Today, or yesterday when today is the estimate itself, typed as the picker's MM/DD/YYYY.
        val estimate = repository.currentCase()!!.facts.first { it.key == "arrival_date" }.rangeStart.toString()
        // Typing the estimate itself would change nothing, so when today is the estimate the day
        // before is used, and the save always has dates to move.
        val day = LocalDate.now().let { if (it.toString() == estimate) it.minusDays(1) else it }
        // The picker takes digits only, month then day then year, with no separators.
        driver.type("Date", day.format(DateTimeFormatter.ofPattern("MMddyyyy")))
        driver.tap("estimated-date-save")
        driver.settle()
        // Registration, residence card, TB test and health insurance all count from the arrival.
        assertTrue(driver.screen(), driver.screen().contains("\"Saved. 4 dates moved.\" #saved-dates-summary"))
        // Once the date is exact, the prompt to make it exact is gone.
        assertTrue(driver.screen(), !driver.screen().contains("Make the date exact"))
    }

    @Test
    fun aCorrectionWithoutAValueSaysSoAndACorrectedDayMovesTheDates() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("Take the TB test at the GGD")
        driver.tap("input-anchor")
        // Saving with no value shows the error and saves nothing.
        driver.tap("correction-save")
        assertTrue(driver.screen(), driver.screen().contains("\"Enter a value to save.\" #correction-error"))
        val estimate = LocalDate.parse(repository.currentCase()!!.facts.first { it.key == "arrival_date" }.rangeStart.toString())
        // Three days after the estimated start; afterwards the fact's rangeStart reads exactly
        // that day.
        driver.type("Date", estimate.plusDays(3).format(DateTimeFormatter.ofPattern("MMddyyyy")))
        driver.tap("correction-save")
        driver.settle()
        assertTrue(driver.screen(), driver.screen().contains("\"Saved. 4 dates moved.\" #saved-dates-summary"))
        assertEquals(estimate.plusDays(3).toString(), repository.currentCase()!!.facts.first { it.key == "arrival_date" }.rangeStart.toString())
    }

    @Test
    fun aWhatIfOpensWhatWouldMoveAndSavesNothing() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("Take the TB test at the GGD")
        driver.tap("item-menu")
        driver.tap("What if")
        driver.tap("what-if-fact")
        val before = repository.currentCase()!!.facts.first { it.key == "arrival_date" }
        // A month after the estimated arrival: the four dates counted from it would move.
        val later = LocalDate.parse(before.rangeStart.toString()).plusMonths(1)
        driver.type("Date", later.format(DateTimeFormatter.ofPattern("MMddyyyy")))
        driver.tap("what-if-run")
        driver.settle()
        // The answer opens ask/what-if, in the chat copy's words; back returns to the item.
        assertTrue(driver.screen(), driver.screen().contains("\"What if\u2026\" #what-if-title"))
        // The answer lists four moved dates, one row per date.
        assertEquals(4, rule.onAllNodesWithTag("what-if-moved").fetchSemanticsNodes().size)
        driver.tap("back")
        rule.onNodeWithTag("item-title").assertExists()
        // Reloading from the server and comparing the arrival fact shows that the what-if saved
        // nothing.
        runBlocking { repository.refreshCase() }
        assertEquals(before, repository.currentCase()!!.facts.first { it.key == "arrival_date" })
    }

    @Test
    fun aReportedStartDateMovesItsDateAndANewGemeenteIsFoundBySearch() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("Take the TB test at the GGD")
        driver.tap("item-menu")
        driver.tap("Report a change\u2026")
        driver.tap("change-new-job")
        // Saving a new job with no date shows the error first.
        driver.tap("change-save")
        assertTrue(driver.screen(), driver.screen().contains("\"An answer needs a value.\" #change-error"))
        // A first working day three days after the arrival: the case is re-evaluated with it.
        val start = LocalDate.parse(repository.currentCase()!!.facts.first { it.key == "arrival_date" }.rangeStart.toString()).plusDays(3)
        driver.type("Date", start.format(DateTimeFormatter.ofPattern("MMddyyyy")))
        driver.tap("change-save")
        driver.settle()
        assertTrue(driver.screen(), driver.screen().contains("#saved-dates-summary"))
        // The employment_start_date fact holds the typed day as an ISO string.
        assertEquals(start.toString(), repository.currentCase()!!.facts.first { it.key == "employment_start_date" }.value?.asString())
        driver.tap("item-menu")
        driver.tap("Report a change\u2026")
        driver.tap("change-moved")
        // Part of a name is typed into the gemeente search, and the result is tapped by the tag
        // that carries its code.
        driver.type("change-query", "Utre")
        driver.tap("moved-GM0344")
        driver.settle()
        // The municipality fact holds the chosen code.
        assertEquals("GM0344", repository.currentCase()!!.facts.first { it.key == "municipality" }.value?.asString())
    }

    @Test
    fun aNewChildIsAddedAndAChildComingToLiveHereGetsItsOwnRegistration() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("Take the TB test at the GGD")
        driver.tap("item-menu")
        driver.tap("Report a change\u2026")
        driver.tap("change-child-arrived")
        driver.tap("child-here")
        driver.tap("change-save")
        driver.settle()
        // A child reported this way is saved as born this year and not yet in the Netherlands;
        // single() also checks that there is exactly one child.
        val child = repository.currentCase()!!.people.single { it.relation == "child" }
        assertTrue(!child.inNetherlands && child.birthYear == LocalDate.now().year)
        driver.tap("item-menu")
        driver.tap("Report a change\u2026")
        driver.tap("change-child-joined")
        driver.tap("change-save")
        // Reporting a child who joined without choosing one first gives the error.
        assertTrue(driver.screen(), driver.screen().contains("\"Choose a child first.\" #change-error"))
        driver.tap("child-pick-${child.id}")
        // The child joined two days ago, so a registration due five days after joining is due
        // three days from today.
        val day = LocalDate.now().minusDays(2)
        driver.type("Date", day.format(DateTimeFormatter.ofPattern("MMddyyyy")))
        driver.tap("change-save")
        driver.settle()
        // single() checks that the child has exactly one registration item of its own, found by
        // its subject id.
        val registration = repository.currentCase()!!.groups.flatten().single { it.ruleId == "brp_registration" && it.subjectId == child.id }
        assertEquals(day.plusDays(5).toString(), registration.dueOn.toString())
    }

    @Test
    fun aStepThatDoesNotSaveSaysSo() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("Take the TB test at the GGD")
        // The server goes away: the toggle fails, the screen says so and keeps the step as it was.
        backend.backend!!.stop()
        driver.tap("step-book_ggd_appointment")
        driver.settle()
        // The error line ends with the unreachable-server text, and the step stays as it was.
        assertTrue(driver.screen(), driver.screen().contains("could not reach the server.\" #item-action-error"))
        rule.onNodeWithTag("step-book_ggd_appointment").assertIsNotSelected()
    }
}

/** The empty reason: a case whose facts give no obligation (an EU citizen who has not said when they arrive). */
@RunWith(RobolectricTestRunner::class)
class EmptyCaseTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    /**
     * EU route with no arrival, so the case has no obligations and the plan shows a reason instead
     * of items.
     */
    @get:Rule(order = 1)
    val case = caseOf(Route.EU, null)

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun anEmptyPlanGivesItsReason() {
        val driver = ScreenDriver(rule)
        driver.settle()
        rule.onNodeWithTag("plan-empty-reason").assertExists()
        assertTrue(driver.screen(), driver.screen().contains("has no deadlines for you"))
    }
}

/** The rules the item screen rests on: done, late and the day count. */
class ItemRulesTest {
    /**
     * Builds the item screen's progress state from one obligation and its evaluation; only the
     * status, the due day, today and needsReview change between calls, and the callbacks do
     * nothing.
     */
    private fun progress(status: ItemStatus, due: Version?, today: Version, needsReview: Boolean = false): ApplicationProgress {
        val obligation = Obligation(UUID.randomUUID(), "r", UUID.randomUUID(), "required", status, true, title = "t", why = "w", consequence = "c")
        val evaluation = Evaluation(today, null, due, false, true, false, needsReview, explanation = JsonNull)
        // Listed as b then a, with a done and b to do, so the test can check the order of the
        // steps and the done count.
        val steps = listOf(Step("b", 2, "todo", "B"), Step("a", 1, "done", "A"))
        return ApplicationProgress(ObligationDetail(obligation, evaluation, null, emptyList(), steps, emptyList(), emptyList()),
            today, "Europe/Amsterdam", null, {}, {}, {}, {}, null, { false }, false)
    }

    @Test
    fun daysLateAndDone() {
        val today = Version(2026, 12, 16)
        // Due three days before today: daysLeft is -3 and the item is late; the next step is b,
        // the one still to do, the steps come out as a then b, and one of them is done.
        val late = progress(ItemStatus.TODO, Version(2026, 12, 13), today)
        assertEquals(-3, late.daysLeft)
        assertTrue(late.isLate)
        assertEquals("b", late.nextStep!!.stepKey)
        assertEquals(listOf("a", "b"), late.steps.map { it.stepKey })
        assertEquals(1, late.doneCount)
        // A done item past its due day is not late and has no next step.
        val done = progress(ItemStatus.DONE, Version(2026, 12, 13), today)
        assertTrue(!done.isLate && done.nextStep == null)
        // With needsReview set there is no day count, so daysLeft is null.
        assertEquals(null, progress(ItemStatus.TODO, Version(2026, 12, 13), today, needsReview = true).daysLeft)
        // Due today gives 0 days left.
        assertEquals(0, progress(ItemStatus.TODO, today, today).daysLeft)
    }
}
