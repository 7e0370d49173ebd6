package nl.adapty.app

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.models.ItemStatus
import app.network.ApiClient
import app.onboarding.ArrivedThisMonth
import app.onboarding.NavTarget
import app.onboarding.Route
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.fcm.FcmStandIn

/**
 * Push registration: "Remind me before deadlines" at the onboarding's last step asks for the permission; granted, the
 * FCM token reaches the stub and the tabs open; a new token is posted again on the next return to the app.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    private val backend = StubBackendRule()
    private val rule = createAndroidComposeRule<MainActivity>()

    /** Before the app starts: an anonymous case whose onboarding answers are in, so it continues at the plan. */
    private val planned = object : ExternalResource() {
        override fun before() = runBlocking {
            ApplicationProvider.getApplicationContext<AdaptyApplication>().repository.run {
                createAnonymousSession()
                onboarding.answersFlow.value = onboarding.getAnswers().copy(route = Route.HSM, arrival = ArrivedThisMonth)
                submitFacts(onboarding.buildFactsRequest()); Unit
            }
        }
    }

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(backend).around(planned).around(PushHostRule()).around(rule)

    private fun tokens() = backend.backend!!.devices().map { (it["fcm_token"] as? JsonPrimitive)?.content }

    @Test
    fun grantedPermissionPostsTheTokenAndAChangedTokenAgain() {
        val driver = ScreenDriver(rule)
        driver.settle()
        val repository = (rule.activity.application as AdaptyApplication).repository
        rule.runOnUiThread { repository.onboarding.stepHistory.add(NavTarget.REMINDERS) }
        driver.settle()
        // Notifications off: nothing is posted at the start.
        assertEquals(emptyList<String?>(), tokens())
        driver.tap("remind-me")
        driver.answerPermission(true)
        val first = FcmStandIn.instanceId.token
        assertEquals(listOf(first), tokens())
        assertEquals("\"granted\"", backend.backend!!.devices().single()["permission"].toString())
        assertTrue(driver.screen(), driver.screen().contains("#tab-case [selected]"))
        val second = FcmStandIn.instanceId.rotate()
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        driver.settle()
        assertTrue(first != second)
        assertEquals(listOf(second), tokens())
    }
}

/** A user whose account holds a case: the shell's jobs open a pending case and refresh the case on return. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    private val rule = createAndroidComposeRule<MainActivity>()

    /** Before the app starts: a Google account at the stub whose case has a route and an arrival. */
    private val withCase = SignedInRule("shell")

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(StubBackendRule()).around(withCase).around(rule)

    private val repository get() = (rule.activity.application as AdaptyApplication).repository

    @Test
    fun pendingCaseOpensAtItsItem() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-ask")
        val item = repository.currentCase()!!.groups.flatten().first { it.obligationId != null }
        rule.runOnUiThread { repository.ratingState.value = listOf(item.obligationId!!) }
        driver.settle()
        rule.onNodeWithTag("tab-case").assertIsSelected()
        val screen = driver.screen()
        // case/item/<id> replaces the plan's list with the item's own screen.
        assertTrue(screen, screen.contains("#item-title") && screen.contains(item.title))
        assertEquals(emptyList<Any>(), repository.ratingState.value)
    }

    @Test
    fun returningToTheAppRefreshesTheCase() {
        val driver = ScreenDriver(rule)
        driver.settle()
        val item = repository.currentCase()!!.groups.flatten().first { it.obligationId != null && it.progress != ItemStatus.DONE }
        // Done elsewhere (another device): the stub's case changes behind the app.
        runBlocking { repository.apiClient.send(ApiClient.completeTaskRequest(item.obligationId!!)) }
        val before = driver.screen()
        rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        driver.settle()
        val done = repository.currentCase()!!.groups.flatten().first { it.obligationId == item.obligationId }
        assertEquals(ItemStatus.DONE, done.progress)
        assertTrue(before != driver.screen())
    }
}
