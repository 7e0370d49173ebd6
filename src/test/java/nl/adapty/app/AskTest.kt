/*
 * Walks the Ask tab against the stub with a signed-in user: each test opens a new conversation,
 * accepts the AI notice, sends one question and then reads the reply from the screen. The
 * questions are chosen so that a health question is refused until the privacy setting allows it, a
 * criminal question is refused with a way on to what the app covers, a registration question cites
 * its statute, and a question naming an uploaded letter quotes that letter.
 */
package nl.adapty.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import app.network.Endpoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Ask tab's refusals (with their way on to the privacy settings or what Adapty covers) and an answer's citations and letter quotes. */
@RunWith(RobolectricTestRunner::class)
class AskTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("ask")

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    /** A new conversation, past the AI notice, with [question] asked and its reply polled for. */
    private fun ask(question: String): ScreenDriver {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-ask")
        driver.tap("chats-new")
        driver.tap("ai-notice-accept")
        driver.type("composer", question)
        driver.tap("send")
        // A fixed 3000 ms pause rather than a wait on a condition, so the reply has had that long
        // to arrive before the screen is read.
        driver.pause(3000)
        return driver
    }

    @Test
    fun aQuestionOnATopicNotAllowedIsAnsweredOnceThePrivacySettingsAllowIt() {
        val driver = ask("Do I need a doctor for my residence card?")
        // The refusal is shown and no answer is.
        assertTrue(driver.screen(), driver.screen().contains("#chat-refusal") && !driver.screen().contains("#chat-answer"))
        driver.tap("chat-refusal-open")
        // The refusal's button leads to the privacy settings with health off; switching it on and
        // going back lets the same question be asked again.
        assertTrue(driver.screen(), driver.screen().contains("#privacy-health [off]"))
        driver.tap("privacy-health")
        driver.tap("back")
        driver.tap("chat-refusal-ask-again")
        driver.pause(3000)
        assertTrue(driver.screen(), driver.screen().contains("#chat-answer"))
    }

    @Test
    fun aQuestionOnCriminalMattersIsRefusedWithWhatAdaptyCovers() {
        // The open button of screen 55 is labelled by the app itself.
        ask("Can the police arrest me?").let { it.tap("What Adapty covers"); assertTrue(it.screen(), it.screen().contains("#not-covered-title")) }
    }

    @Test
    fun anAnswerCitesTheRuleOfTheObligationAskedAboutAndOpensItsStatute() {
        val driver = ask("When is my BRP registration due?")
        assertTrue(driver.screen(), driver.screen().contains("\"Wet basisregistratie personen\" #citation-source"))
        // The citation link is checked through the URL the driver recorded as opened.
        driver.tap("citation-link")
        assertEquals("https://wetten.overheid.nl/BWBR0033715", driver.opened)
    }

    @Test
    fun anAnswerQuotesTheLetterItsQuestionNamesAndTheQuoteOpensIt() {
        val repository = ApplicationProvider.getApplicationContext<AdaptyApplication>().repository
        // A hand-built multipart body with the boundary "b": sender and text fields and a one-byte
        // file part; CRLF line ends and the closing "--b--" follow the multipart form-data format.
        val body = "--b\r\nContent-Disposition: form-data; name=\"sender\"\r\n\r\nBelastingdienst\r\n" +
            "--b\r\nContent-Disposition: form-data; name=\"text\"\r\n\r\nGeachte heer. Uw aangifte is te laat.\r\n" +
            "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"letter.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nx\r\n--b--\r\n"
        // Sent through the repository's client before any screen is driven, so the letter exists
        // by the time the question names it.
        runBlocking { repository.api.send(Endpoint("POST", "documents", body.toByteArray(), contentType = "multipart/form-data; boundary=b")) }
        val driver = ask("Why did the Belastingdienst write about my aangifte?")
        // The reply quotes the letter's sentence inside curly quotation marks.
        assertTrue(driver.screen(), driver.screen().contains("\"\u201cUw aangifte is te laat.\u201d\" #chat-letter-quote"))
        driver.tap("Uw aangifte is te laat.")
        assertTrue(driver.screen(), driver.screen().contains("#letter-title"))
    }
}
