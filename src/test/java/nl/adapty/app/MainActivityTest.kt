/*
 * Checks the app's launch states, each in its own Robolectric class: a new user, a signed-in user
 * with a case, an unreachable server, the demo, and a returning user with a bare session. In each
 * class the stub backend is the outermost rule and MainActivity launches last. Where a state needs
 * more setup, an ExternalResource rule in between runs before launch. It either points
 * adapty.baseUrl at a closed local port or creates an anonymous session through the repository.
 * Each test reads the screen through a ScreenDriver and checks tags, texts or repository state.
 */
package nl.adapty.app

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A new user: the start flow makes an anonymous session and shows the onboarding's first screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun newUserSeesTheOnboardingsFirstScreen() {
        val driver = ScreenDriver(rule)
        driver.settle()
        val screen = driver.screen()
        assertTrue(screen, screen.contains("Hoi! I'm Adapty."))
        rule.onNodeWithTag("create-plan").assertIsEnabled()
        rule.onNodeWithTag("demo-skip").assertIsEnabled()
        // A stored token shows that the start flow created an anonymous session on launch.
        assertTrue(rule.activity.application.let { it as AdaptyApplication }.repository.tokenStore.loadToken() != null)
        // The screenshot file must have content, which shows the screen can be captured.
        assertTrue(driver.screenshot(File.createTempFile("screen", ".png")).length() > 0)
    }
}

/** A user whose account holds a case: the four tabs, switching on tap. */
@RunWith(RobolectricTestRunner::class)
class SignedInShellTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("tester")

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun userWithACaseSeesTheTabsAndSwitchesThem() {
        val driver = ScreenDriver(rule)
        driver.settle()
        val screen = driver.screen()
        // Each of the four tab labels appears quoted in the screen text.
        listOf("Your case", "Ask", "Letters", "Me").forEach { assertTrue(screen, screen.contains("\"$it\"")) }
        rule.onNodeWithTag("tab-case").assertIsSelected()
        // The case tab is selected at start and shows the BRP registration step.
        assertTrue(screen, screen.contains("Register at the municipality (BRP)"))
        driver.tap("tab-ask")
        rule.onNodeWithTag("tab-ask").assertIsSelected()
        driver.tap("tab-me")
        rule.onNodeWithTag("tab-me").assertIsSelected()
    }
}

/** The server can't be reached: the retry message, and a retry once it can moves on. */
@RunWith(RobolectricTestRunner::class)
class OfflineShellTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val offline = object : ExternalResource() {
        override fun before() {
            System.setProperty("adapty.baseUrl", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/v1")
        }
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun unreachableServerShowsTheRetryMessageAndRetrySucceeds() {
        val driver = ScreenDriver(rule)
        driver.settle()
        assertTrue(driver.screen(), driver.screen().contains("#launch-retry"))
        // Pointing back at the backend and retrying must reach the onboarding's first screen.
        System.setProperty("adapty.baseUrl", backend.baseUrl)
        driver.tap("launch-retry")
        val screen = driver.screen()
        assertTrue(screen, screen.contains("Hoi! I'm Adapty.") && !screen.contains("#launch-retry"))
    }
}

/** The demo: entered from the first screen, it shows the sample case with its bar; leaving it returns to the start. */
@RunWith(RobolectricTestRunner::class)
class DemoShellTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun sampleDataShowsTheTabsUnderTheDemoBarUntilLeft() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("demo-skip")
        val demo = driver.screen()
        assertTrue(demo, demo.contains("#demo-bar") && demo.contains("#tab-case [selected]"))
        driver.tap("demo-leave")
        val start = driver.screen()
        // Leaving the demo removes both the bar and the tabs, and clears the application's demo
        // flag.
        assertTrue(start, !start.contains("#demo-bar") && !start.contains("#tab-case"))
        assertTrue(!(rule.activity.application as AdaptyApplication).demo)
    }
}

/** A returning user whose case has no answers yet continues the onboarding at its route step. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val returning = object : ExternalResource() {
        // Creates an anonymous session before launch, so the app starts as a returning user whose
        // case has no answers yet. The trailing Unit makes runBlocking's result match before()'s
        // return type.
        override fun before() = runBlocking {
            ApplicationProvider.getApplicationContext<AdaptyApplication>().repository.createAnonymousSession()
            Unit
        }
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theRouteStepLeadsToThePassportStep() {
        val driver = ScreenDriver(rule)
        driver.settle()
        assertTrue(driver.screen(), driver.screen().contains("What brings you here?"))
        driver.tap("route-hsm")
        assertTrue(driver.screen(), driver.screen().contains("Which passport do you hold?"))
        // Back from the passport step returns to the route question.
        driver.tap("back")
        assertTrue(driver.screen(), driver.screen().contains("What brings you here?"))
    }
}
