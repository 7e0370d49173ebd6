/*
 * Drives onboarding end to end under Robolectric against the stub backend, and unit-tests the
 * questionnaire's step routing. In the two screen classes the rules run in order: the stub backend
 * first, then an optional prepared case, then the Compose rule that starts MainActivity, so the
 * app always starts against a running server. Each screen test builds a ScreenDriver, settles,
 * taps controls by test tag or text, and checks the text dump from screen(). The stub's Google
 * account comes from the system property stub.google.account, which is set before a sign-in tap
 * and cleared after each test. QuestionnaireRoutingTest skips the screen entirely: it calls
 * QuestionnaireState.advance and reads the last entry of stepHistory.
 */
package nl.adapty.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.onboarding.ArrivingSoon
import app.onboarding.EmploymentType
import app.onboarding.NavTarget
import app.onboarding.Route
import app.onboarding3.CityActionHandler
import app.onboarding3.Option
import app.onboarding3.SelectionUpdate
import app.repository.QuestionnaireState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A getter rather than a stored value, so each use reads the application the test runner holds at
 * that moment.
 */
private val app get() = ApplicationProvider.getApplicationContext<AdaptyApplication>()

/** A new user: the welcome starts a plan, the questionnaire builds it at the stub, saving it with Google lands on the tabs. */
@RunWith(RobolectricTestRunner::class)
class NewUserOnboardingTest {
    // Order 0 is the outermost rule, so the backend starts before the activity launches and stops
    // after it closes.
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    // A system property outlives the test, so the chosen account would otherwise carry into the
    // next one.
    @After
    fun forgetAccount() { System.clearProperty("stub.google.account") }

    @Test
    fun createMyPlanStartsTheQuestionnaireOnANewAnonymousSession() {
        val driver = ScreenDriver(rule)
        driver.settle()
        // The token read before the tap may be null; the tap must leave a different token behind,
        // which is the new anonymous session's.
        val first = app.repository.tokenStore.loadToken()
        driver.tap("create-plan")
        assertTrue(driver.screen(), driver.screen().contains("What brings you here?"))
        assertNotEquals(first, app.repository.tokenStore.loadToken())
    }

    @Test
    fun theAnswersBuildThePlanAndSavingItWithGoogleOpensTheTabs() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("create-plan")
        driver.tap("route-hsm")
        // If the matching row is slow to appear, find in ScreenDriver retries the next tap for
        // about five seconds (50 tries, 100 ms apart).
        driver.type("passport-search", "Verenigde")
        driver.tap("passport-USA")
        driver.tap("passport-continue")
        driver.tap("arrival-month")
        assertTrue(driver.screen(), driver.screen().contains("When did you start work?"))
        // With no date picked, Continue must leave the work-start question on screen.
        driver.tap("work-start-continue")
        assertTrue("Continue waits for a date", driver.screen().contains("When did you start work?"))
        driver.tap("work-same-day")
        driver.tap("work-start-continue")
        driver.type("city-search", "Amsterd")
        driver.tap("gemeente-GM0363")
        driver.tap("continue")
        assertTrue(driver.screen(), driver.screen().contains("What have you done already?"))
        driver.tap("continue")
        // One child makes the plan list "Register child 1", which the plan check below expects.
        driver.tap("child-count-plus")
        driver.tap("household-continue")
        val plan = driver.screen()
        assertTrue(plan, plan.contains("Here's your plan") && plan.contains("Apply for the 30% ruling") &&
            plan.contains("Register child 1 at the municipality (BRP)"))
        driver.tap("plan-continue")
        // This first tap is made with the adult toggle still off, so the save screen has to stay.
        driver.tap("google-sign-in")
        assertTrue("the age toggle gates saving", driver.screen().contains("Want me to keep your plan safe?"))
        // Set before the toggle, so the following sign-in returns the account "newcomer".
        System.setProperty("stub.google.account", "newcomer")
        driver.tap("adult-toggle")
        driver.tap("google-sign-in")
        // The !! fails the test outright if no case is current after linking.
        assertEquals("linked", app.repository.currentCase()!!.account.state)
        driver.tap("reminders-later")
        assertTrue(driver.screen(), driver.screen().contains("#tab-case [selected]"))
    }
}

/** A returning user: "Continue with Google" on the welcome opens the case of that account, or says why not. */
@RunWith(RobolectricTestRunner::class)
class WelcomeBackTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    /**
     * The case is created for "returning" on Route.EU, then the block drops the token and resets
     * onboarding. The server keeps the account while the phone forgets it.
     */
    @get:Rule(order = 1)
    val existingCase = SignedInRule("returning", Route.EU) {
        // A new phone: nothing of that sign-in is kept here.
        tokenStore.saveToken(null)
        onboarding.reset()
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun forgetAccount() { System.clearProperty("stub.google.account") }

    @Test
    fun signingInToAnAccountWithoutACaseOrCancellingSaysSoAndTheRightAccountOpensItsCase() {
        val driver = ScreenDriver(rule)
        driver.settle()
        // Three attempts in a row: an account with no case, a cancelled sign-in, then the account
        // that owns the case. Each attempt's message is checked before the next attempt starts.
        System.setProperty("stub.google.account", "stranger")
        driver.tap("google-sign-in")
        assertTrue(driver.screen(), driver.screen().contains("There is no Harbor plan for that account yet."))
        System.setProperty("stub.google.account", "cancel")
        driver.tap("google-sign-in")
        assertTrue(driver.screen(), driver.screen().contains("Sign-in was cancelled."))
        System.setProperty("stub.google.account", "returning")
        driver.tap("google-sign-in")
        assertTrue(driver.screen(), driver.screen().contains("#tab-case [selected]"))
        assertEquals("linked", app.repository.currentCase()!!.account.state)
    }

    /** The protection route's account steps: "Welcome back" (SIGN_IN), then the asylum consent (CONSENT), then PASSPORT. */
    @Test
    fun protectionSignsInThenAsksTheAsylumConsentThenGoesOnToThePassport() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("create-plan")
        driver.tap("route-protection")
        driver.tap("continue")
        // On this route, the step after the route question asks to sign in.
        assertTrue(driver.screen(), driver.screen().contains("Welcome back"))
        System.setProperty("stub.google.account", "returning")
        driver.tap("google-sign-in")
        assertTrue(driver.screen(), driver.screen().contains("Letters about asylum and protection"))
        driver.tap("allow-all-three")
        assertTrue(driver.screen(), driver.screen().contains("Which passport do you hold?"))
        // The consent categories the repository stores after this step are exactly {"asylum"}.
        assertEquals(setOf("asylum"), app.repository.consentCategories())
        // Back from the passport step lands on the consent step, not on sign-in.
        driver.back()
        assertTrue(driver.screen(), driver.screen().contains("Before you share a letter"))
    }

    /** BUILDING without a server: "Sign in again" (SignInFlow kind 1) signs out to "Welcome back". */
    @Test
    fun aPlanThatCannotBeBuiltOffersSigningInAgain() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("create-plan")
        driver.tap("route-eu")
        driver.tap("passport-skip")
        driver.tap("arrival-month")
        driver.type("city-search", "Amsterd")
        driver.tap("gemeente-GM0363")
        driver.tap("continue")
        driver.tap("continue")
        driver.tap("household-skip")
        // Stopping the server just before the last answer makes BUILDING fail instead of the
        // questionnaire.
        backend.backend!!.stop()
        driver.tap("employment-looking")
        assertTrue(driver.screen(), driver.screen().contains("#building-error"))
        driver.tap("building-sign-in")
        assertTrue(driver.screen(), driver.screen().contains("Welcome back"))
        // Signing in again first signs out, so no token is left stored.
        assertEquals(null, app.repository.tokenStore.loadToken())
    }
}

/** The branches of QuestionnaireState.advance (the gemeente search has its own test, ReferenceDataTest). */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireRoutingTest {
    /**
     * A fresh state with [route], then [change] applied, then one advance from [from]. It returns
     * the step that advance pushed, or null when it pushed none.
     */
    private fun after(route: Route?, from: NavTarget, change: (QuestionnaireState) -> Unit = {}): NavTarget? {
        val state = QuestionnaireState()
        state.answersFlow.value = state.getAnswers().copy(route = route)
        change(state)
        state.advance(from)
        return state.stepHistory.lastOrNull()
    }

    @Test
    fun theRouteDecidesTheStepsThatFollow() {
        // Each line pairs a route and the step being left with the step expected next.
        assertEquals(NavTarget.FAMILY, after(Route.FAMILY_EU, NavTarget.ROUTE))
        assertEquals(NavTarget.SELF_EMPLOYED, after(Route.SELF_EMPLOYED, NavTarget.ROUTE))
        assertEquals(NavTarget.PROTECTION, after(Route.PROTECTION, NavTarget.ROUTE))
        assertEquals(NavTarget.PASSPORT, after(Route.HSM, NavTarget.ROUTE))
        assertEquals(NavTarget.WORK_START, after(Route.STUDENT, NavTarget.ARRIVAL))
        assertEquals(NavTarget.CITY, after(Route.EU, NavTarget.ARRIVAL))
        assertEquals(NavTarget.WORK, after(Route.EU, NavTarget.HOUSEHOLD))
        assertEquals(NavTarget.BUILDING, after(Route.HSM, NavTarget.HOUSEHOLD))
        // Protection ends the questionnaire unless the account steps are on.
        assertEquals(null, after(Route.PROTECTION, NavTarget.PROTECTION))
    }

    /** "Not yet" at the work start (CityActionHandler 0) only stores its answer; a sponsor (SelectionUpdate 0) also completes FAMILY. */
    @Test
    fun theTapActionsStoreTheirAnswerAndCompleteOnlyTheirStep() {
        val state = QuestionnaireState()
        // Index 0 stores ArrivingSoon as workStart and pushes no step.
        CityActionHandler(state, 0).invoke()
        assertEquals(ArrivingSoon, state.getAnswers().workStart)
        assertTrue(state.stepHistory.isEmpty())
        // The option carries both a sponsor type and a route; both are stored, and PASSPORT is
        // pushed.
        SelectionUpdate(state, Option("eu_partner", "", "", Route.FAMILY_EU), 0).invoke()
        assertEquals(Route.FAMILY_EU to "eu_partner", state.getAnswers().route to state.getAnswers().sponsorType)
        assertEquals(NavTarget.PASSPORT, state.stepHistory.last())
    }

    @Test
    fun workLeadsThroughTheWorkStartToBuildingOnlyForAJob() {
        val state = QuestionnaireState()
        // With a job, WORK leads to WORK_START and then to BUILDING. When only looking, WORK leads
        // straight to BUILDING.
        state.answersFlow.value = state.getAnswers().copy(route = Route.EU, employmentType = EmploymentType.EMPLOYED)
        state.advance(NavTarget.WORK)
        assertEquals(NavTarget.WORK_START, state.stepHistory.last())
        state.advance(NavTarget.WORK_START)
        assertEquals(NavTarget.BUILDING, state.stepHistory.last())
        assertEquals(NavTarget.BUILDING,
            after(Route.EU, NavTarget.WORK) { it.answersFlow.value = it.getAnswers().copy(employmentType = EmploymentType.LOOKING) })
    }
}
