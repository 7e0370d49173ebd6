/*
 * Runs the agent sheet of a signed-in app under Robolectric, with rules ordered so that the stub
 * starts first, the user then signs in, a letter is uploaded straight to the stub with that user's
 * token, and only then does the activity launch. The asserts read the driver's screen text, in
 * which "#name" marks a test tag and "[selected]" a state, and the driver taps by tag or by
 * visible text. The tests open and close the sheet, approve and decline the two suggestions, open
 * the activity and documents tabs, and stop the backend to see a decision fail.
 */
package nl.adapty.app

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A user with a case (SignedInShellTest's) who uploaded a letter naming a BSN and a zorgverzekering: the stub suggests two
 * facts, which the agent sheet shows as two approvals waiting.
 */
@RunWith(RobolectricTestRunner::class)
class AgentTest {
    /**
     * Order 0, so every later rule can already use the stub's base URL.
     */
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("tester")

    @get:Rule(order = 2)
    val withLetter = object : ExternalResource() {
        override fun before() {
            val repository = ApplicationProvider.getApplicationContext<AdaptyApplication>().repository
            // A multipart form with kind, text and a three-byte JPEG part under the name
            // gemeente.jpg.
            val letter = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("kind", "letter")
                .addFormDataPart("text", "Uw burgerservicenummer (BSN) staat hieronder. Uw zorgverzekering loopt.")
                .addFormDataPart("file", "gemeente.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
                .build()
            val request = Request.Builder().url(backend.baseUrl + "/documents").post(letter)
                .header("Authorization", "Bearer " + repository.tokenStore.loadToken()).build()
            // Sent with a plain OkHttp client outside the repository; use closes the response, and
            // a failed upload stops the test before the activity starts.
            OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
        }
    }

    @get:Rule(order = 3)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Taken from the running activity's application, so it is the same repository the screens use.
     */
    private val repository get() = (rule.activity.application as AdaptyApplication).repository

    @Test
    fun theCaseTabOpensTheAgentSheetAndItCloses() {
        val driver = ScreenDriver(rule).also { it.settle() }
        // Each assert passes the whole screen text as its message, so a failure shows what was on
        // screen.
        assertTrue(driver.screen(), driver.screen().contains("#home-agent"))
        driver.tap("home-agent")
        val sheet = driver.screen()
        assertTrue(sheet, sheet.contains("#agent-hub") && sheet.contains("Adapty assistant (stub)"))
        // The summary tab opens selected and counts the two suggestions that wait.
        assertTrue(sheet, sheet.contains("#agent-tab-summary [selected]") && sheet.contains("2 suggestions wait for your answer"))
        driver.tap("agent-close")
        assertFalse(driver.screen(), driver.screen().contains("#agent-hub"))
    }

    @Test
    fun approvingOneSetsItsFactAndTheBadgeCountsWhatStillWaits() {
        val driver = ScreenDriver(rule).also { it.settle() }
        driver.tap("home-agent")
        // The badge fills in after the sheet loads, so the test waits up to 5000 ms for it to read
        // 2; runCatching turns a failing assert into false for waitUntil.
        rule.waitUntil(5000) { runCatching { rule.onNodeWithTag("agent-tab-approvals").assert(hasText("2")) }.isSuccess }
        driver.tap("agent-tab-approvals")
        assertTrue(driver.screen(), driver.screen().contains("Registered at the gemeente: add this to your case?"))
        // After one approval, one suggestion shows accepted and one is still pending, and the
        // badge drops to 1.
        driver.tap("approval-approve")
        val after = driver.screen()
        assertTrue(after, after.contains("#approval-status-accepted") && after.contains("#approval-status-pending"))
        rule.onNodeWithTag("agent-tab-approvals").assert(hasText("1"))
        // The accepted suggestion became a fact of the case, and the reloaded case has it.
        assertTrue(repository.currentCase()!!.facts!!.any { it.key in setOf("brp_registered", "dutch_health_insurance") })
        // Declining the other leaves none pending, and the badge no longer reads 1.
        driver.tap("approval-decline")
        val decided = driver.screen()
        assertTrue(decided, decided.contains("#approval-status-rejected") && !decided.contains("#approval-status-pending"))
        rule.onNodeWithTag("agent-tab-approvals").assert(!hasText("1"))
    }

    @Test
    fun activityAndDocumentsLoadAndADocumentOpens() {
        val driver = ScreenDriver(rule).also { it.settle() }
        driver.tap("home-agent")
        driver.tap("agent-tab-activity")
        val activity = driver.screen()
        // The activity tab lists both the upload and the suggestion made from it.
        assertTrue(activity, activity.contains("You added \"gemeente.jpg\"") && activity.contains("I suggest: Registered at the gemeente"))
        driver.tap("agent-tab-documents")
        val documents = driver.screen()
        assertTrue(documents, documents.contains("#document-"))
        // The document row is tapped by its visible label.
        driver.tap("Letter")
        assertTrue(driver.screen(), driver.screen().contains("#document-dialog"))
        driver.tap("document-close")
        assertFalse(driver.screen(), driver.screen().contains("#document-dialog"))
    }

    @Test
    fun aDecisionThatDoesNotGoThroughSaysSoAndTheApprovalStillWaits() {
        val driver = ScreenDriver(rule).also { it.settle() }
        driver.tap("home-agent")
        driver.tap("agent-tab-approvals")
        // The stub is stopped after the sheet has loaded, so only the decision call fails; the
        // approval stays pending and a failure marker appears.
        backend.backend!!.stop()
        driver.tap("approval-approve")
        val screen = driver.screen()
        assertTrue(screen, screen.contains("#approval-failed") && screen.contains("#approval-status-pending"))
    }
}
