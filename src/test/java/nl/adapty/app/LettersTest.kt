/*
 * Checks the Letters tab against the stub backend, and checks the row rules of LetterListEntry
 * without Android. LettersTest signs in and then uploads two letters with the saved token before
 * MainActivity launches; one of them carries an amount and a deadline ten days out. Its tests read
 * the list order and chips, open and delete letters, and keep a picked picture on the media tab.
 * LetterListEntryTest builds LetterDocument values against a fixed day and compares the chip, the
 * due days and the sort key. LetterConsentTest turns one category off on the first-scan consent
 * sheet and reads the saved categories back from the server.
 */
package nl.adapty.app

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.letter.LetterListEntry
import app.letter.StatusChip
import app.letter.StatusColor
import app.models.LetterChange
import app.models.LetterDocument
import app.models.Version
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.LocalDate
import java.util.UUID

/** A user with a case and two letters at the stub: the letters list, a letter's detail and deleting it, keeping a picture. */
@RunWith(RobolectricTestRunner::class)
class LettersTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    /**
     * Ten days after the real date, as an ISO string, so the list shows "Due in 10 days" whatever
     * day the test runs.
     */
    private val due = LocalDate.now().plusDays(10).toString()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("letters") {
        // Runs after sign-in and uses the token it saved. The two uploads give one letter without
        // a deadline and one with an amount and the due date.
        val token = tokenStore.loadToken()!!
        upload(token, "Gemeente Utrecht", "Uw BSN is toegekend. Geen actie nodig.")
        upload(token, "Belastingdienst", "Aanslag. Betaal € 123,45 voor $due.")
    }

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun upload(token: String, sender: String, text: String) {
        // Four form parts: kind, sender, the letter's text, and a three-byte file named scan.jpg.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("kind", "letter").addFormDataPart("sender", sender).addFormDataPart("text", text)
            .addFormDataPart("file", "scan.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
            .build()
        val request = Request.Builder().url(backend.baseUrl + "/documents").header("Authorization", "Bearer $token").post(body).build()
        // The request goes straight to the backend with the bearer token. It must succeed, or
        // setup fails before the activity starts.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    @Test
    fun lettersListShowsEachLetterMostUrgentFirstAndTheEmptyMediaTab() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-letters")
        val screen = driver.screen()
        val tax = screen.indexOf("Letter from Belastingdienst")
        val city = screen.indexOf("Letter from Gemeente Utrecht")
        // "tax in 0 until city" holds only when the tax letter is found and sits above the city
        // letter. If the city letter were missing, city would be -1 and the range would be empty.
        assertTrue(screen, tax in 0 until city)
        // The due chip counts the ten days set at upload, and the city letter has one change to
        // confirm.
        assertTrue(screen, screen.contains("\"Due in 10 days\"") && screen.contains("\"1 to confirm\""))
        driver.tap("documents-tab-media")
        assertTrue(driver.screen().contains("No pictures yet"))
    }

    @Test
    fun aLetterShowsWhatWasReadAndDeletingItKeepsOrDropsItsDate() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-letters")
        driver.tap("Letter from Belastingdienst")
        var screen = driver.screen()
        // The amount written as € 123,45 in the text is shown as €123.45, next to the deadline.
        assertTrue(screen, screen.contains("\"€123.45\"") && screen.contains("#letter-deadline"))
        driver.tap("letter-delete")
        screen = driver.screen()
        // Deleting a letter that has a deadline warns that the date stays on as an obligation.
        assertTrue(screen, screen.contains("Delete this letter?") && screen.contains("#surviving-obligation"))
        driver.tap("delete-cancel")
        driver.back()
        driver.tap("Letter from Gemeente Utrecht")
        screen = driver.screen()
        assertTrue(screen, screen.contains("Registered at the gemeente: add this to your case?") && screen.contains("To confirm"))
        driver.tap("letter-delete")
        // The city letter has no deadline, so no surviving obligation is offered.
        assertFalse(driver.screen().contains("#surviving-obligation"))
        driver.tap("delete-everything")
        screen = driver.screen()
        // Only the tax letter is left in the list.
        assertTrue(screen, screen.contains("Letter from Belastingdienst") && !screen.contains("Gemeente Utrecht"))
    }

    @Test
    fun aPickedPictureIsKeptWithItsKindOnTheMediaTabAndOpens() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-letters")
        driver.tap("documents-tab-media")
        driver.tap("scan-a-letter")
        driver.tap("media-kind-receipt")
        driver.tap("open-picker")
        val picture = File.createTempFile("picture", ".png").apply { deleteOnExit() }
        val bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        driver.pick(listOf(picture))
        // Waits while the kind chooser is still on screen, up to 60 rounds of 500 ms. Once the
        // chooser is gone, the remaining rounds do not pause.
        repeat(60) { if (driver.screen().contains("#media-kind-receipt")) driver.pause(500) }
        assertTrue(driver.screen(), driver.screen().contains("#documents-tab-media [selected]"))
        val repository = (rule.activity.application as AdaptyApplication).repository
        // Exactly one media item exists, and it carries the kind chosen before picking.
        assertEquals("receipt", runBlocking { repository.media() }.single().mediaKind)
        // The picture does not count as a letter: the two uploaded letters are still all there is.
        assertEquals(2, runBlocking { repository.documents("letter") }.size)
        driver.tap("Read")
        assertTrue(driver.screen().contains("#letter-delete"))
    }
}

/** The rules of a letter's row: its chip, its due days and the list's order. */
class LetterListEntryTest {
    /**
     * A fixed day, 1 March 2026, so every deadline below gives known day counts.
     */
    private val today = Version(2026, 3, 1)

    /**
     * Builds a letter with the given status, deadline text and number of pending changes. Each
     * change is a fact whose status is pending.
     */
    private fun letter(status: String = "read", deadline: String? = null, pending: Int = 0) = LetterDocument(
        id = UUID.randomUUID(), kind = "letter", status = status, deadline = deadline, amounts = emptyList(),
        changes = List(pending) { LetterChange(UUID.randomUUID(), "fact", "pending", "Add this?") },
    )

    @Test
    fun chipFollowsReadingThenNeedsYouThenDueDateThenPendingChanges() {
        // Reading wins even when the deadline is the next day, and a failed letter needs a look
        // before any date is weighed.
        assertEquals(StatusChip("Reading…", StatusColor.GREY), LetterListEntry(letter("reading", "2026-03-02"), today).statusLabel)
        assertEquals(StatusChip("Needs a look", StatusColor.ORANGE), LetterListEntry(letter("failed"), today).statusLabel)
        assertEquals(StatusChip("Due today", StatusColor.ORANGE), LetterListEntry(letter(deadline = "2026-03-01"), today).statusLabel)
        // A deadline tomorrow outranks two pending changes.
        assertEquals(StatusChip("Due tomorrow", StatusColor.ORANGE), LetterListEntry(letter(deadline = "2026-03-02", pending = 2), today).statusLabel)
        assertEquals(StatusChip("Due in 15 days", StatusColor.SOLID), LetterListEntry(letter(deadline = "2026-03-16"), today).statusLabel)
        // The 20 February deadline has passed, so the two pending changes set the chip. An
        // unparseable deadline falls through to Settled.
        assertEquals(StatusChip("2 to confirm", StatusColor.SOLID), LetterListEntry(letter(deadline = "2026-02-20", pending = 2), today).statusLabel)
        assertEquals(StatusChip("Settled", StatusColor.GREEN), LetterListEntry(letter(deadline = "not a date"), today).statusLabel)
    }

    @Test
    fun dueDaysCountFromTodayAndAPastDeadlineIsNotDue() {
        // 15 March minus 1 March is 14 days.
        assertEquals(14, LetterListEntry(letter(deadline = "2026-03-15"), today).dueInDays)
        val past = LetterListEntry(letter(deadline = "2026-02-27"), today)
        // 27 February is two days before today, so the count is -2 and the letter is neither due
        // nor in need of action.
        assertEquals(-2, past.dueInDays)
        assertFalse(past.hasDueDate)
        assertFalse(past.needsAction)
    }

    @Test
    fun sortKeyPutsReadingFirstThenUrgentThenPendingThenLaterThenSettled() {
        val keys = listOf(
            letter(), letter(deadline = "2026-04-01"), letter(pending = 1), letter(deadline = "2026-03-05"),
            letter("needs_you"), letter("stored"),
        ).map { LetterListEntry(it, today).sortKey }
        // Each key is a rank followed by days to the deadline. 1 April is 31 days after 1 March
        // and 5 March is 4 days after it. Without a deadline, the second value is Int.MAX_VALUE
        // for the pending letter and 0 for the others.
        assertEquals(listOf(listOf(9, 0), listOf(4, 31), listOf(3, Int.MAX_VALUE), listOf(2, 4), listOf(1, 0), listOf(0, 0)), keys)
    }
}

/** Consent for sensitive letters: the intro sheet before the first scan saves each kind as chosen. */
@RunWith(RobolectricTestRunner::class)
class LetterConsentTest {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val signedIn = SignedInRule("letters")

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun theIntroSheetSavesTheKindsLeftOnAndTheServerGivesThemBack() {
        val driver = ScreenDriver(rule)
        driver.settle()
        driver.tap("tab-letters")
        driver.tap("scan-a-letter")
        // The fines category starts on, so this tap turns it off before all the choices are saved.
        assertTrue(driver.screen().contains("#consent-fines [on]"))
        driver.tap("consent-fines")
        driver.tap("allow-all-three")
        val screen = driver.screen()
        // After saving, the scan screen opens and the consent sheet is gone.
        assertTrue(screen, screen.contains("Scan a letter") && !screen.contains("#screen-14"))
        val repository = (rule.activity.application as AdaptyApplication).repository
        runBlocking { repository.refreshConsent() }
        // Reading consent back from the server gives the two categories left on, without fines.
        assertEquals(setOf("health", "asylum"), repository.consentCategories())
    }
}
