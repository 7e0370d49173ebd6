/*
 * Drives the Ask tab through a ScreenDriver against the stub backend to check two extras: files
 * attached to a question, and dictation into the draft. The rule order values start the backend
 * first, then sign the user in, then launch MainActivity, and the temporary folder holds the files
 * each test writes to disk. Each test opens a fresh conversation past the AI notice and builds its
 * input on disk as a PNG, a hand-written PDF or a WAV file. It then picks the file or dictates it,
 * and checks the screen text the driver returns.
 */
package nl.adapty.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Ask: attachments sent with a question, dictation into the draft. */
@RunWith(RobolectricTestRunner::class)
class ChatExtrasTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("extras")

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule(order = 3)
    val folder = TemporaryFolder()

    /**
     * Returns a driver already inside a new conversation. The notice must be accepted before the
     * composer exists, so the three taps have to stay in this order.
     */
    private fun openConversation(): ScreenDriver {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-ask")
        driver.tap("chats-new")
        driver.tap("ai-notice-accept")
        return driver
    }

    /**
     * Reads the screen up to 40 times with a 500 ms pause between reads, so it waits at most about
     * 20 seconds. It returns the last screen whether or not the text appeared, so a failing
     * assertion prints that screen as its message.
     */
    private fun until(driver: ScreenDriver, text: String): String {
        repeat(40) { if (driver.screen().contains(text)) return driver.screen(); driver.pause(500) }
        return driver.screen()
    }

    @Test
    fun aPictureGoesWithTheQuestionAndAnotherKindOfFileIsRefused() {
        val driver = openConversation()
        // A 900 by 150 white bitmap with one line of text drawn at (40, 80), saved as a lossless
        // PNG, gives the picker a real photo to read.
        val picture = Bitmap.createBitmap(900, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(picture).drawText("Gemeente Amsterdam, afspraak 2027-01-12", 40f, 80f, Paint().apply { textSize = 30f })
        val photo = folder.newFile("afspraak.png").also { f -> f.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // A text file goes into the same pick as the photo, to show that one refused file does not
        // stop the accepted one.
        val notes = folder.newFile("notes.txt").apply { writeText("not a photo") }
        driver.tap("attach")
        driver.tap("attach-file")
        driver.pick(listOf(photo, notes))
        val tray = until(driver, "#attachment-ready")
        // The tray must show the photo's quoted name and the refusal line for the text file at the
        // same time.
        assertTrue(tray, tray.contains("\"afspraak.png\"") && tray.contains("cannot open notes.txt. It reads photos and PDFs."))
        driver.type("composer", "What is this appointment?")
        driver.tap("send")
        val answer = until(driver, "You attached:")
        // The reply is expected to name scan.jpg, and the tray must be gone once the question has
        // been sent.
        assertTrue(answer, answer.contains("You attached: scan.jpg") && !answer.contains("#attachment-tray"))
    }

    @Test
    fun aPdfShowsItsPageCountAndABlankOneIsNotSent() {
        // Three blank pages (poppler, behind the PdfRenderer stand-in, finds the objects without an xref table).
        val pages = List(3) { "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>" }
        // Objects are numbered from one in list order: the catalog is 1 0 obj, the page tree is 2
        // 0 obj and the three pages are 3 to 5, which matches the R references and the Kids array.
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R 4 0 R 5 0 R]/Count 3>>") + pages
        val pdf = folder.newFile("blank.pdf")
        // Each object is written as "n 0 obj … endobj". A trailer naming object 1 as the root and
        // the end-of-file marker follow.
        pdf.writeText("%PDF-1.4\n" + objects.mapIndexed { i, o -> "${i + 1} 0 obj$o endobj\n" }.joinToString("") + "trailer<</Root 1 0 R>>\n%%EOF\n")
        val driver = openConversation()
        driver.tap("attach")
        driver.tap("attach-file")
        driver.pick(listOf(pdf))
        val tray = until(driver, "#attachment-failed")
        // The page count is still read from the empty pages, but with no text found the attachment
        // is marked failed.
        assertTrue(tray, tray.contains("\"3 pages\" #attachment-pages") && tray.contains("could not find any text"))
    }

    @Test
    fun aSpokenQuestionIsWrittenIntoTheDraftAndARefusedMicrophoneSaysSo() {
        // Five seconds of a 220 Hz tone, 16-bit mono at 16 kHz, as the stand-in microphone hears it.
        val pcm = ByteBuffer.allocate(160_000).order(ByteOrder.LITTLE_ENDIAN)
        // 80,000 samples at 16,000 per second make five seconds. Each sample is 8000 times the
        // sine at 220 Hz, well inside the 16-bit range, and two little-endian bytes per sample
        // fill the 160,000-byte buffer.
        repeat(80_000) { pcm.putShort((8000 * Math.sin(2 * Math.PI * 220 * it / 16000)).toInt().toShort()) }
        // A standard 44-byte PCM WAV header. The RIFF size is 36 plus the data length, format 1 is
        // PCM, there is one channel, 16000 samples per second and 32000 bytes per second (16000 ×
        // 2), with a block of 2 bytes and 16 bits per sample.
        val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + 160_000)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(160_000)
        val wav = File(folder.root, "question.wav").apply { writeBytes(header.array() + pcm.array()) }
        // The path is set as a system property before the conversation opens, and it is cleared in
        // finally so no later test inherits it.
        System.setProperty("stub.microphone", wav.path)
        try {
            val driver = openConversation()
            driver.tap("dictate")
            // First the app's own prompt, then the phone's; refused, the status says why.
            driver.tap("dictate-permission-continue")
            driver.answerPermission(false)
            assertTrue(driver.screen(), driver.screen().contains("may not use the microphone"))
            driver.tap("dictate")
            driver.answerPermission(true)
            assertTrue(driver.screen(), driver.screen().contains("Listening"))
            // About two seconds pass between starting and stopping. The regex below accepts 2.0 to
            // 4.9 seconds, which is shorter than the five-second file.
            driver.pause(2000)
            driver.tap("dictate")
            val screen = until(driver, "field[Stand-in")
            assertTrue(screen, Regex("field\\[Stand-in transcript of a [2-4]\\.\\d-second recording").containsMatchIn(screen))
        } finally {
            System.clearProperty("stub.microphone")
        }
    }
}
