/*
 * Drives the Ask tab of a signed-in user through a ScreenDriver against the stub backend. It
 * covers making and deleting conversations, a question and its polled answer, copying and
 * reporting that answer, the hand-off screens, and behaviour while the server cannot be reached.
 * The rule orders start the backend, then sign in, then launch MainActivity. The offline tests
 * point the adapty.baseUrl system property at a local port with nothing listening, then set it
 * back to the backend's URL, and expect the app to pick up the change on later requests. The last
 * test posts a letter through the repository's API so that fact proposals reach the conversation.
 */
package nl.adapty.app

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import android.content.ClipboardManager as AndroidClipboard
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.network.Endpoint
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Ask tab of a user whose case has an HSM route: conversations, a question and its polled reply, reports, hand-off. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("chat")

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openAsk(): ScreenDriver {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-ask")
        return driver
    }

    /** A new conversation, past the AI notice. */
    private fun openConversation(): ScreenDriver {
        val driver = openAsk()
        driver.tap("chats-new")
        driver.tap("ai-notice-accept")
        return driver
    }

    /**
     * Types and sends the question, then waits three seconds so the polled answer can arrive
     * before the caller reads the screen.
     */
    private fun ask(driver: ScreenDriver, question: String) {
        driver.type("composer", question)
        driver.tap("send")
        driver.pause(3000)
    }

    @Test
    fun newConversationsWaitForTheAiNoticeOnceAndOneIsDeleted() {
        val driver = openAsk()
        assertTrue(driver.screen(), driver.screen().contains("#chats-empty"))
        driver.tap("chats-new")
        // The notice gates the first chat: nothing is made until it is accepted.
        assertTrue(driver.screen(), driver.screen().contains("#ai-notice-title"))
        driver.tap("ai-notice-accept")
        assertTrue(driver.screen(), driver.screen().contains("#composer"))
        driver.tap("chat-back")
        // Seen once, the notice is not shown again.
        driver.tap("chats-new")
        assertTrue(driver.screen(), !driver.screen().contains("#ai-notice-title") && driver.screen().contains("#composer"))
        driver.tap("chat-back")
        // There are two rows because each tap on chats-new made one conversation: the first after
        // the notice was accepted, the second without the notice.
        rule.onAllNodesWithTag("chat-row").fetchSemanticsNodes().size.let { assertEquals(2, it) }
        // Checks that a menu exists before tapping it by tag. Deleting then drops the row count
        // from two to one.
        rule.onAllNodesWithTag("chat-menu")[0].let { it.assertExists(); driver.tap("chat-menu") }
        driver.tap("chat-delete")
        assertEquals(1, rule.onAllNodesWithTag("chat-row").fetchSemanticsNodes().size)
    }

    @Test
    fun aQuestionIsAnsweredByPollingAndTheAnswerCopied() {
        val driver = openConversation()
        // An empty question sends nothing.
        driver.tap("send")
        assertTrue(driver.screen(), !driver.screen().contains("#chat-question"))
        driver.type("composer", "When is my BRP appointment due?")
        driver.tap("send")
        // The stand-in's reply is still being written on the first read…
        assertTrue(driver.screen(), driver.screen().contains("#chat-answering"))
        driver.pause(3000)
        // …and the poll picks it up.
        val screen = driver.screen()
        assertTrue(screen, screen.contains("#chat-answer") && screen.contains("Register at the municipality (BRP)"))
        driver.tap("chat-copy")
        // The text is read back from the system clipboard and must begin with the question in
        // quotes.
        val clip = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as AndroidClipboard
        assertTrue(clip.primaryClip!!.getItemAt(0).text.startsWith("You asked: \"When is my BRP appointment due?\""))
        // "Copied" goes back to "Copy" 1.5 s later.
        assertTrue(driver.screen().contains("\"Copied\""))
        // Two seconds is longer than the 1.5 s reset, so by then the label must have switched
        // back.
        driver.pause(2000)
        assertTrue(driver.screen(), !driver.screen().contains("\"Copied\""))
    }

    @Test
    fun anAnswerIsReportedOnceAReasonIsChosen() {
        val driver = openConversation()
        ask(driver, "Do I need a bank account?")
        // A long press on the answer is what reveals the report entry.
        driver.hold("chat-answer")
        driver.tap("report_open")
        // Send stays off until a reason is picked.
        rule.onNodeWithTag("report_send").assertIsNotEnabled()
        driver.tap("report_reason_date_wrong")
        rule.onNodeWithTag("report_send").assertIsEnabled()
        driver.tap("report_send")
        assertTrue(driver.screen(), driver.screen().contains("#report_sent"))
    }

    @Test
    fun theHandOffAndNotCoveredScreensListWhereToGetHelp() {
        val driver = openAsk()
        driver.tap("ask-not-covered")
        assertTrue(driver.screen(), driver.screen().contains("#not-covered-title"))
        driver.tap("not-covered-hand-off")
        val screen = driver.screen()
        // Exactly two help entries are listed, and one of them is the phone line.
        assertEquals(2, rule.onAllNodesWithTag("hand-off-entry").fetchSemanticsNodes().size)
        assertTrue(screen, screen.contains("\"Call 0800 8020\" #hand-off-phone"))
        // Back from the hand-off returns to the not-covered screen, not to the Ask tab.
        driver.tap("back")
        assertTrue(driver.screen(), driver.screen().contains("#not-covered-title"))
    }

    @Test
    fun theAskTabLoadsOnceItsCopyCanBeFetchedAgain() {
        val driver = ScreenDriver(rule)
        driver.settle()
        val online = backend.baseUrl
        // Binding port 0 gets a free local port, and closing the socket at once leaves nothing
        // listening there, so requests to this URL fail to connect.
        System.setProperty("adapty.baseUrl", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/v1")
        driver.tap("tab-ask")
        // While the copy cannot be fetched, the tab stays in its loading state and offers no
        // new-chat button.
        assertTrue(driver.screen(), driver.screen().contains("#chats-loading") && !driver.screen().contains("#chats-new"))
        System.setProperty("adapty.baseUrl", online)
        // With the real URL restored, the test allows 3.5 s for the tab to fetch again and show
        // its button.
        driver.pause(3500)
        assertTrue(driver.screen(), driver.screen().contains("#chats-new"))
    }

    @Test
    fun aQuestionAskedOfflineIsWithheldAndSentOnceOnline() {
        val driver = openConversation()
        val online = backend.baseUrl
        System.setProperty("adapty.baseUrl", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/v1")
        ask(driver, "Is my BSN ready?")
        // The question is held back on the phone: the withheld notice shows and no question bubble
        // appears.
        assertTrue(driver.screen(), driver.screen().contains("#offline-withheld") && !driver.screen().contains("#chat-question"))
        System.setProperty("adapty.baseUrl", online)
        ask(driver, "And my residence card?")
        val screen = driver.screen()
        // Two question bubbles after the second send mean the withheld question went out as well
        // as the new one.
        assertEquals(2, rule.onAllNodesWithTag("chat-question").fetchSemanticsNodes().size)
        assertTrue(screen, !screen.contains("#offline-withheld"))
    }

    @Test
    fun aProposedFactIsAcceptedUndoneAndTurnedDown() {
        val repository = ApplicationProvider.getApplicationContext<AdaptyApplication>().repository
        // A letter naming the BSN and the health insurance: the stub proposes both facts.
        val body = "--b\r\nContent-Disposition: form-data; name=\"text\"\r\n\r\nUw BSN en uw zorgverzekering\r\n" +
            "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"letter.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nx\r\n--b--\r\n"
        // The body uses the boundary "b" and has a text part and a one-byte JPEG file part. It is
        // posted to documents through the app's own API client before the conversation opens, so
        // the proposals are there when the conversation loads.
        runBlocking { repository.api.send(Endpoint("POST", "documents", body.toByteArray(), contentType = "multipart/form-data; boundary=b")) }
        val driver = openConversation()
        // There is one card for each proposed fact.
        assertEquals(2, rule.onAllNodesWithTag("proposal-card").fetchSemanticsNodes().size)
        // Reads the repository's current case, so the checks below look at the case as well as the
        // screen.
        fun brpFact() = repository.currentCase()!!.facts.any { it.key == "brp_registered" }
        // Each decision is two requests (the decision, then the case); under load the screen can rest between them.
        driver.tap("proposal-accept")
        // Waits up to ten seconds for the undo button and for the fact to be in the case. The
        // trailing newline stops the match from hitting a longer tag that merely starts with
        // proposal-undo.
        rule.waitUntil(10_000) { driver.screen().contains("#proposal-undo\n") && brpFact() }
        driver.tap("proposal-undo")
        // The undo counts as finished once the accepted mark is gone and the fact has left the
        // case.
        rule.waitUntil(10_000) { !driver.screen().contains("#proposal-accepted") && !brpFact() }
        driver.tap("proposal-reject")
        // Turning down a proposal leaves one of the two cards.
        assertEquals(1, rule.onAllNodesWithTag("proposal-card").fetchSemanticsNodes().size)
    }
}
