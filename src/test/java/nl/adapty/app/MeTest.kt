package nl.adapty.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.onboarding.ArrivedThisMonth
import app.onboarding.Route
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me tab of a signed-in user with a case, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = object : ExternalResource() {
        override fun before() = runBlocking {
            val repository = ApplicationProvider.getApplicationContext<AdaptyApplication>().repository
            repository.createAnonymousSession()
            repository.signInWithGoogle("stub-google-tester", true, null)
            val onboarding = repository.onboarding
            onboarding.answersFlow.value = onboarding.getAnswers().copy(route = Route.HSM, arrival = ArrivedThisMonth)
            repository.submitFacts(onboarding.buildFactsRequest())
            Unit
        }
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openMe(): ScreenDriver {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-me")
        return driver
    }

    @Test
    fun theHubShowsWhoThisIsAndItsRowsOpenTheirScreens() {
        val driver = openMe()
        val hub = driver.screen()
        assertTrue(hub, hub.contains("Highly skilled migrant, month ") && hub.contains("Signed in with Google") && hub.contains("#me-knows"))
        driver.tap("me-retention")
        val retention = driver.screen()
        assertTrue(retention, retention.contains("#screen-retention") && retention.contains("Nothing is kept after the stub backend stops."))
    }

    @Test
    fun retractingAKnownFactRemovesItFromTheCase() {
        val driver = openMe()
        driver.tap("me-knows")
        val knows = driver.screen()
        assertTrue(knows, knows.contains("#screen-32") && knows.contains("#knows-retract"))
        val facts = Regex("#knows-fact").findAll(knows).count()
        driver.tap("knows-retract")
        driver.tap("knows-retract-confirm")
        val after = driver.screen()
        assertFalse(after, after.contains("#knows-retract-confirm"))
        assertTrue(after, Regex("#knows-fact").findAll(after).count() == facts - 1)
    }
}
