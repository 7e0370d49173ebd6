/*
 * Exercises the Me tab of a signed-in user with a case, in MainActivity against the stub backend.
 * Each test opens the tab through openMe and then walks one screen, checking the rendered text or
 * tags. Where a value is saved, the test reads it back through the application's repository. Some
 * tests seed state through the repository before opening the tab, such as logged events, a
 * remembered thing or the cached-case time, so the screen has something to show.
 */
package nl.adapty.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import app.theme.AppearanceState
import app.theme.ThemeMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Me tab of a signed-in user with a case, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class MeTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("tester")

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
        // Counts the fact rows before retracting, so the check below can expect exactly one fewer.
        val facts = Regex("#knows-fact").findAll(knows).count()
        driver.tap("knows-retract")
        driver.tap("knows-retract-confirm")
        val after = driver.screen()
        assertFalse(after, after.contains("#knows-retract-confirm"))
        assertTrue(after, Regex("#knows-fact").findAll(after).count() == facts - 1)
    }

    /**
     * Counts the semantics nodes carrying the tag directly, rather than searching the driver's
     * text.
     */
    private fun count(tag: String) = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().size
    /**
     * Read on each use from the running activity's application.
     */
    private val repository get() = (rule.activity.application as AdaptyApplication).repository

    @Test
    fun theActivityLogLoadsItsNextPageOnRequest() {
        // Each saved window is one logged event: 25 of them fill more than the stub's page of 20.
        runBlocking { repeat(25) { repository.setReminderWindow("09:00", "1" + (it % 10) + ":00", "Europe/Amsterdam") } }
        val driver = openMe()
        driver.tap("me-activity")
        // The first page stops at 20 rows. After asking for more, the rest arrive and the button
        // disappears because nothing is left.
        assertEquals(20, count("activity-row"))
        driver.tap("activity-more")
        assertTrue(count("activity-row") > 20)
        assertFalse(driver.screen().contains("#activity-more"))
    }

    @Test
    fun anExportIsRequestedAndPolledUntilReady() {
        val driver = openMe()
        driver.tap("me-export")
        driver.tap("export-request")
        assertTrue(driver.screen().contains("#export-status-requested"))
        // Five seconds of polling take the request from requested to ready.
        driver.pause(5000)
        val ready = driver.screen()
        assertTrue(ready, ready.contains("Your export is ready.") && ready.contains("#export-ask-again"))
        // The first export listed by the server includes "data".
        assertEquals("data", runBlocking { repository.exports() }.first().include)
    }

    @Test
    fun pausingEndsOnThePausedNote() {
        val driver = openMe()
        driver.tap("me-pause")
        driver.tap("pause-confirm")
        val paused = driver.screen()
        assertTrue(paused, paused.contains("#pause-done") && !paused.contains("#pause-confirm"))
    }

    @Test
    fun aQuickTapDoesNotDeleteButHoldingDoes() {
        val driver = openMe()
        driver.tap("me-delete")
        // A plain tap on the hold button must not start deletion.
        driver.tap("delete-hold")
        assertFalse(driver.screen().contains("#delete-in-progress"))
        driver.hold("delete-hold")
        val deleted = driver.screen()
        assertTrue(deleted, deleted.contains("#delete-in-progress"))
    }

    @Test
    fun anEveningWindowIsSavedAtTheServer() {
        val driver = openMe()
        driver.tap("me-reminders")
        val reminders = driver.screen()
        assertTrue(reminders, reminders.contains("#screen-reminders") && reminders.contains("#reminders-status"))
        driver.tap("reminder-time-evening")
        // Read from the repository's current case right after the tap: the evening window runs
        // from 17:00 to 21:00.
        assertEquals("17:00", repository.currentCase()?.account?.reminderWindow?.start)
        assertEquals("21:00", repository.currentCase()?.account?.reminderWindow?.end)
    }

    @Test
    fun darkAppearanceIsAppliedToTheTheme() {
        val driver = openMe()
        driver.tap("me-appearance")
        driver.tap("appearance-dark")
        // AppearanceState is read directly as a process-wide object, not through the screen.
        assertEquals(ThemeMode.Dark, AppearanceState.current.value)
        assertTrue(AppearanceState.isDarkTheme())
        // Sets the shared appearance back to system, so dark mode does not carry into later tests.
        driver.tap("appearance-system")
    }

    @Test
    fun aRememberedThingIsListedAndForgotten() {
        runBlocking {
            // A message asking to remember something, sent before Me opens, is what fills the
            // memory list.
            val conversation = repository.startConversation()
            repository.sendMessage(conversation.id, "Remember my dentist is Dr. Jansen", arrayListOf())
        }
        val driver = openMe()
        driver.tap("me-memory")
        val memory = driver.screen()
        assertTrue(memory, memory.contains("my dentist is Dr. Jansen") && memory.contains("#memory-history"))
        driver.tap("memory-row")
        driver.tap("memory-delete")
        val after = driver.screen()
        assertTrue(after, after.contains("#memory-empty") && !after.contains("#memory-row"))
    }

    @Test
    fun theOfflineScreenSaysWhatWorksWithoutAConnectionAndHowOldTheStoredCaseIs() {
        val driver = openMe()
        // The case shown is the phone's stored copy (as loadCachedCase sets it), saved three days ago.
        rule.runOnUiThread { repository.cachedAt.value = System.currentTimeMillis() - 3 * 86_400_000L }
        driver.tap("me-offline")
        val offline = driver.screen()
        assertTrue(offline, offline.contains("Letters you scanned") && offline.contains("Your case was saved 3 days ago."))
    }

    @Test
    fun theWelcomeReplaysAndSigningOutEndsInTheOnboarding() {
        val driver = openMe()
        // Replaying the welcome shows the first onboarding screen; notice-ok closes it.
        driver.tap("me-replay-welcome")
        assertTrue(driver.screen().contains("Hoi! I'm Adapty."))
        driver.tap("notice-ok")
        driver.tap("me-sign-out")
        val start = driver.screen()
        assertTrue(start, !start.contains("#tab-me") && start.contains("Hoi! I'm Adapty."))
        // After sign-out the repository holds no case.
        assertEquals(null, repository.currentCase())
    }
}
