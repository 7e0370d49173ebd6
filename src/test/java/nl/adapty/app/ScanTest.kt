/*
 * Tests the letter-scanning path from picking a file to the stored letter, and the rules beneath
 * it. The rules start the stub backend, sign in the user "scan", launch MainActivity, and finally
 * make a temporary folder for the generated inputs. letter() draws text into a PNG, pdf() writes a
 * minimal PDF, and line() builds OCR lines with known word boxes, so the expected positions can be
 * worked out in advance. scan() taps through to the picker, hands the files over and waits for a
 * marker. The screen tests then inspect what the repository got back from the stub. The other
 * tests call FieldExtractor, PdfPageProcessor and TermFilter directly.
 */
package nl.adapty.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.ParcelFileDescriptor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.documents.Allowed
import app.documents.CriminalResult
import app.documents.Declined
import app.documents.FieldExtractor
import app.documents.NoMatchResult
import app.documents.OcrLine
import app.documents.OcrPage
import app.documents.OcrWord
import app.documents.PdfPageProcessor
import app.documents.PixelBox
import app.documents.PointD
import app.documents.Redacted
import app.documents.TermFilter
import app.documents.TooManyPagesError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** letters/scan: a picked letter read (tesseract stand-in), its numbers blacked out, sent and listed; a sensitive one declined; the rules beneath. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("scan")

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @get:Rule(order = 3)
    val folder = TemporaryFolder()

    /**
     * Shared by letter() and the pixel check, so measureText gives the same widths the glyphs were
     * drawn with.
     */
    private val paint = Paint().apply { textSize = 28f; color = Color.BLACK; isAntiAlias = true }

    /** A letter drawn as a phone's photo would show it: one line of text every 56 px. */
    private fun letter(vararg lines: String): File {
        // The height is 80 px plus 56 per line, so three lines give 248 px. Line i sits on
        // baseline 70 + 56i.
        val bitmap = Bitmap.createBitmap(1000, 80 + 56 * lines.size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        lines.forEachIndexed { i, line -> canvas.drawText(line, 50f, 70f + 56 * i, paint) }
        return folder.newFile().also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** A PDF of [pages], each line in Helvetica 24 pt below the last (poppler finds the objects without an xref table). */
    private fun pdf(vararg pages: List<String>): File {
        // Objects are numbered 1 for the catalog and 2 for the page tree, then page p is 3 + 2p
        // and its content stream 4 + 2p. Two pages give "3 0 R 5 0 R".
        val kids = pages.indices.joinToString(" ") { "${3 + 2 * it} 0 R" }
        val objects = mutableListOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[$kids]/Count ${pages.size}>>")
        pages.forEachIndexed { p, lines ->
            val text = lines.mapIndexed { i, line -> "BT /F1 14 Tf 72 ${760 - 24 * i} Td ($line) Tj ET" }.joinToString("\n")
            objects += "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents ${4 + 2 * p} 0 R" +
                "/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>"
            // Length counts characters, which equals the stream's bytes only while the lines are
            // ASCII.
            objects += "<</Length ${text.length}>>stream\n$text\nendstream"
        }
        // Numbering follows list order from 1, matching the references built above.
        val body = objects.mapIndexed { i, o -> "${i + 1} 0 obj$o endobj\n" }.joinToString("")
        return folder.newFile().apply { writeText("%PDF-1.4\n${body}trailer<</Root 1 0 R>>\n%%EOF\n") }
    }

    /**
     * Taps into the letters tab, declines the consent prompt and opens [control]. It then picks
     * [files] and polls up to 60 times, 500 ms apart, for [until]. The screen is returned either
     * way, so a failing assertion shows it.
     */
    private fun scan(driver: ScreenDriver, vararg files: File, until: String, control: String = "open-picker"): String {
        driver.settle()
        driver.tap("tab-letters")
        driver.tap("scan-a-letter")
        driver.tap("consent-not-now")
        driver.tap(control)
        driver.pick(files.toList())
        // repeat is inline, so this return leaves scan itself as soon as the marker shows.
        repeat(60) { if (driver.screen().contains(until)) return driver.screen(); driver.pause(500) }
        return driver.screen()
    }

    @Test
    fun aPickedLetterIsReadBlackedOutSentAndListed() {
        val driver = ScreenDriver(rule)
        val page1 = letter("Gemeente Amsterdam", "Uw inschrijving is verwerkt op 2026-12-20.", "BSN: 111222333")
        // Two files become two pages of one letter. "#letter-" waits for the tag of a listed
        // letter.
        val screen = scan(driver, page1, letter("IBAN NL91ABNA0417164300", "Met vriendelijke groet,"), until = "#letter-")
        assertTrue(screen, screen.contains("Registered at the gemeente: add this to your case?"))
        val repo = (rule.activity.application as AdaptyApplication).repository
        val sent = runBlocking { repo.documents("letter") }.single()
        val report = sent.fields!!["redaction"]!!
        // The redaction report must count one IBAN and one number that passes the elfproef.
        assertTrue(report, report.contains("\"ibans\":1") && report.contains("\"elfproef_valid\":1"))
        assertEquals("2", sent.fields!!["page_count"])
        val image = runBlocking { repo.documentImage(sent.id) }!!.asAndroidBitmap()
        // The BSN's digits (line 3 of page 1) are black in the stitched picture the stub received.
        val x = (50 + paint.measureText("BSN: ") + paint.measureText("1112")).toInt()
        assertTrue(Color.red(image.getPixel(x, 70 + 112 - 10)) < 60)
        // Pages are stacked with no gap: 248 px for three lines plus 192 px for two, 440 in all.
        assertEquals(image.height, 80 + 56 * 3 + 80 + 56 * 2)
    }

    @Test
    fun aCameraPhotoIsReadUprightByItsExifOrientation() {
        // The pixels are turned a quarter left; EXIF orientation 6 says to turn them right to show them.
        val upright = android.graphics.BitmapFactory.decodeFile(letter("Gemeente Amsterdam", "Met vriendelijke groet,").path)
        // The pixels are turned a quarter left, so the text is only read correctly if the EXIF
        // orientation is honoured.
        val stored = Bitmap.createBitmap(upright, 0, 0, upright.width, upright.height, android.graphics.Matrix().apply { setRotate(-90f) }, true)
        val jpeg = java.io.ByteArrayOutputStream().also { stored.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
        val tiff = byteArrayOf(0x49, 0x49, 0x2A, 0, 8, 0, 0, 0, 1, 0, 0x12, 0x01, 3, 0, 1, 0, 0, 0, 6, 0, 0, 0, 0, 0, 0, 0)
        val exif = "Exif\u0000\u0000".toByteArray() + tiff
        // The length field counts the EXIF bytes plus its own two: 6 + 26 + 2 = 34.
        val app1 = byteArrayOf(0xFF.toByte(), 0xE1.toByte(), 0, (exif.size + 2).toByte()) + exif
        // The new segment goes right after the JPEG's first two bytes, ahead of the encoder's own
        // segments.
        val photo = folder.newFile().apply { writeBytes(jpeg.copyOfRange(0, 2) + app1 + jpeg.copyOfRange(2, jpeg.size)) }
        val screen = scan(ScreenDriver(rule), photo, until = "#letter-")
        assertTrue(screen, screen.contains("Letter from Gemeente Amsterdam"))
    }

    @Test
    fun aPickedPdfIsRenderedReadBlackedOutAndSent() {
        val letter = pdf(listOf("Gemeente Amsterdam", "Uw inschrijving is verwerkt.", "BSN: 111222333", "IBAN NL91ABNA0417164300"))
        // PDFs come in through the files control, not the picture picker.
        val screen = scan(ScreenDriver(rule), letter, until = "#letter-", control = "open-files")
        assertTrue(screen, screen.contains("#letter-"))
        val sent = runBlocking { (rule.activity.application as AdaptyApplication).repository.documents("letter") }.single()
        val report = sent.fields!!["redaction"]!!
        assertTrue(report, report.contains("\"ibans\":1") && report.contains("\"elfproef_valid\":1"))
    }

    @Test
    fun aPdfOfMoreThanTwentyPagesGivesNoPage() {
        // Each page holds one line. The file is opened read-only for the call.
        fun render(pages: Int) = PdfPageProcessor.renderPdfPages(ParcelFileDescriptor.open(pdf(*Array(pages) { listOf("Pagina $it") }), ParcelFileDescriptor.MODE_READ_ONLY), 1)
        // Twenty pages still render, and with the last argument 1 the list holds one page.
        // Twenty-one give null.
        assertEquals(1, render(20)!!.size)
        assertNull(render(21))
    }

    @Test
    fun aLetterOnAHealthTopicIsDeclinedWithItsCategory() {
        val driver = ScreenDriver(rule)
        val screen = scan(driver, letter("Zilveren Kruis", "Uw eigen risico voor 2026 is verbruikt."), until = "#scan-result")
        assertTrue(screen, screen.contains("documents about health and care") && screen.contains("#refused-switch"))
        // documents(null) lists every kind, so the declined letter left nothing stored.
        assertTrue(runBlocking { (rule.activity.application as AdaptyApplication).repository.documents(null) }.isEmpty())
    }

    /** An OCR line whose words sit 20 px apart on row [y], each 14 px a character, 30 px high. */
    private fun line(text: String, y: Double): OcrLine {
        // Words start at x 10, take 14 px per character and are followed by a 20 px gap. "Datum"
        // spans 10–80, and the date then starts at 100.
        var x = 10.0
        val words = text.split(' ').map { word ->
            OcrWord(word, listOf(PointD(x, y), PointD(x + 14 * word.length, y), PointD(x + 14 * word.length, y + 30), PointD(x, y + 30)))
                .also { x += 14 * word.length + 20 }
        }
        return OcrLine(text, null, words)
    }

    @Test
    fun fieldExtractorCoversBsnIbanAndLabelledNumbersButNotDatesOrAmounts() {
        val page = OcrPage(listOf(
            line("Datum 2026-12-20 bedrag 385,00", 10.0), line("Burgerservicenummer 1234", 60.0), line("56789", 110.0),
            line("Rekening NL91ABNA0417164300", 160.0), line("Kenmerk 123456782", 210.0),
        ), 800, 300)
        // The cast fails the test if the page isn't redacted.
        val found = FieldExtractor.analyzePage(page) as Redacted
        val report = found.report
        val counts = listOf(report.ibans, report.elfproefValid, report.digitTokens, report.labelled, report.splitAcrossLines)
        // In the order listed: IBANs, elfproef-valid numbers, digit tokens, labelled numbers, and
        // numbers split across lines.
        assertEquals(listOf(1, 1, 1, 2, 1), counts)
        // A box from y to y + 30 gives (2y + 30) / 100 by integer division. Row 60 maps to 1, row
        // 110 to 2, and row 10 to 0.
        val rows = found.boxes.map { (it as PixelBox).let { box -> (box.top + box.bottom) / 100 } }.toSet()
        // Rows 1–4 (the labelled number and its second half, the IBAN, the nine digits); row 0's date and amount stay.
        assertEquals(setOf(1, 2, 3, 4), rows)
    }

    @Test
    fun aPartlyCoveredPictureIsNotSent() {
        val image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // A white picture is not covered, even under a box.
        assertFalse(PdfPageProcessor.isCovered(image, listOf(PixelBox(0, 0, 10, 10))))
        val covered = PdfPageProcessor.imageProcessor.applyRedactions(image, listOf(PixelBox(5, 5, 30, 20)))!!
        assertTrue(PdfPageProcessor.isCovered(covered, listOf(PixelBox(5, 5, 30, 20))))
        // Widening the box by one pixel past the blacked area makes the check fail.
        assertFalse(PdfPageProcessor.isCovered(covered, listOf(PixelBox(5, 5, 31, 20))))
    }

    @Test
    fun moreThanFivePagesAreRefusedBeforeAnyIsRead() {
        // Counts calls to the page loader, which must never run when there are too many pages.
        var read = 0
        val error = runCatching {
            runBlocking { PdfPageProcessor.imageProcessor.stitchPages(arrayListOf(1, 2, 3, 4, 5, 6), emptySet(), { read++; null }, { null }) }
        }.exceptionOrNull()
        assertEquals(TooManyPagesError(6), error)
        assertEquals(0, read)
    }

    @Test
    fun topicFilterDeclinesUngrantedTopicsAndVetoesCriminalMatters() {
        // A health letter is declined without the health grant and allowed with it. A criminal
        // matter is vetoed even with all three grants, and a gemeente letter needs no grant.
        assertEquals(Declined("health"), TermFilter.classify("Het CAK: uw eigen bijdrage", emptySet()))
        assertEquals(Allowed("cak", "health"), TermFilter.classify("Het CAK: uw eigen bijdrage", setOf("health")))
        assertEquals(CriminalResult, TermFilter.classify("Openbaar Ministerie, dagvaarding", setOf("health", "asylum", "fines")))
        assertEquals(Allowed("gemeente", null), TermFilter.classify("Gemeente Assen, afdeling burgerzaken", emptySet()))
        // An acronym matches only in capitals: "cak" in running text names nothing.
        assertEquals(NoMatchResult, TermFilter.classify("een cak van een brief", emptySet()))
    }
}
