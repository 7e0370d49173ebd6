/*
 * Takes a letter from the camera, the photo picker or a PDF picker, reads it on the phone, uploads
 * the encoded page, waits until the backend has read it and then leaves the screen. Camera shots
 * are first written to the cache by cachePicture, so every source reaches the local read function
 * as a list of Uris. That function clears the old result, loads consent, reads with the consent
 * categories, encodes, uploads and polls through pollUpload. The busy, message and refusal states
 * are shared between that coroutine and the layout, and busy turns off the camera and both pickers
 * while a letter is in progress.
 */
package app.letter

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.chat.rememberChatCopy
import app.documents.DocumentNotAllowed
import app.documents.FailedUpload
import app.documents.NoTextError
import app.documents.OcrException
import app.documents.OutOfScopeError
import app.documents.PdfPageProcessor
import app.documents.readLetter
import app.models.LetterDocument
import app.network.ApiError
import app.session.secondaryIcon
import app.theme.Dimens
import components.SecondaryButton
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ui.Category
import app.account.ui.PrivacyIntroSheet
import app.codec.LinkButton
import app.session.primaryIcon
import app.theme.ColorPalette

/**
 * Shown both for a page with no text (NoTextError) and when polling runs out of time.
 */
private const val unreadable = "That could not be read. Try again with more light, or a clearer file."

/** A camera picture kept as a JPEG in the cache, for the readers that take a file's Uri (letters/scan, Ask's attachments). */
fun cachePicture(context: android.content.Context, bitmap: Bitmap): Uri {
    // A random UUID gives each capture its own file, so a newer picture never overwrites one that
    // is still being read.
    val file = File(context.cacheDir, "photo-${UUID.randomUUID()}.jpg")
    // JPEG at quality 90; use closes the stream even when compress throws.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // A file Uri into the app's cache, which readLetter opens like a picked Uri.
    return Uri.fromFile(file)
}

/**
 * The "letters/scan" route (named SubscriptionScreen at app/letter/RouteContent.kt's index 1). Until
 * the consent intro was seen ("consent-intro-seen", PreferenceSyncCoroutine's gate) it shows sheet
 * 14 for the three sensitive kinds of letter first; its "Not now" or allowing marks the intro seen.
 * Then the scan screen (the source form of app/scan2/ScanScreenLambda's bodies): the camera preview,
 * "Choose a photo" / "Add a PDF", the busy label while a letter is read (readLetter), sent
 * (uploadLetter) and polled until read (pollUpload), then back to the list; a refusal shows why.
 */
@Composable
fun SubscriptionScreen(onBack: () -> Unit, onDone: () -> Unit) {
    val repo = primaryIcon.current
    // Read from settings once and kept by remember, so the sheet's onDone can hide itself without
    // reading settings again.
    var introSeen by remember { mutableStateOf(repo.settings.getBoolean("consent-intro-seen", false)) }
    if (!introSeen) {
        PrivacyIntroSheet(Category.entries, onBack = onBack, onDone = {
            repo.settings.edit().putBoolean("consent-intro-seen", true).apply()
            introSeen = true
        })
        // Returning here means nothing below, including the launchers and the reading state, is
        // composed until the intro is done.
        return
    }
    val context = LocalContext.current
    val nav = secondaryIcon.current
    val scope = rememberCoroutineScope()
    val copy = rememberChatCopy(repo)
    var busy by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    // A refusal the user can change (a topic not allowed) offers the settings; a criminal matter the hand-off.
    var refusal by remember { mutableStateOf<OcrException?>(null) }
    // These three states are handed to pollUpload, and timedOut is checked after it returns.
    val uploadState = remember { mutableStateOf<LetterDocument?>(null) }
    val timedOut = remember { mutableStateOf(false) }
    // The default handler ignores the UUID it is given and just leaves the screen through onDone.
    val onComplete = remember { mutableStateOf<(UUID) -> Unit>({ onDone() }) }
    fun read(uris: List<Uri>, pdf: Boolean = false) {
        // A cancelled picker gives an empty list, so returning before busy is set keeps the
        // buttons enabled.
        if (uris.isEmpty()) return
        busy = true
        // Clearing message and refusal first removes an earlier result and its refusal button
        // before the new read starts.
        message = null
        refusal = null
        scope.launch {
            try {
                // runOrNull swallows a failed consent load, so reading goes on with whatever
                // consentCategories then returns.
                runOrNull { repo.loadConsent() }
                // Reading the files and blacking out the numbers run on the IO dispatcher, off the
                // main thread.
                val letter = withContext(Dispatchers.IO) { readLetter(context, uris, repo.consentCategories(), pdf) }
                val picture = letter.image as Bitmap
                // A null encoding stops here via FailedUpload, before anything is uploaded.
                val bytes = PdfPageProcessor.imageProcessor.encodePage(picture) ?: throw FailedUpload("")
                val sent = repo.uploadLetter(bytes, letter)
                val session = UploadSession(picture.asImageBitmap())
                // The new letter's id goes into the session's errorState, which is the field
                // pollUpload is given to poll with.
                session.errorState.value = sent.id
                pollUpload(session, true, repo, uploadState, timedOut, onComplete)
                if (timedOut.value) message = unreadable
            } catch (e: CancellationException) {
                // Rethrown so that leaving the screen, which cancels the remembered scope, stops
                // the work silently instead of showing an error.
                throw e
            } catch (e: OcrException) {
                message = if (e is NoTextError) unreadable else e.message
                // Only these two kinds set refusal, which adds a button; any other OcrException
                // shows its message alone.
                if (e is DocumentNotAllowed || e is OutOfScopeError) refusal = e
            } catch (e: Exception) {
                // An ApiError shows the server's message; anything else gets the generic text.
                message = (e as? ApiError)?.message ?: "The upload did not finish."
            } finally {
                // Runs on success, failure and cancellation alike, so the buttons never stay
                // disabled.
                busy = false
            }
        }
    }
    val photos = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { read(it) }
    // OpenDocument hands back null when cancelled; a chosen file is read with pdf set to true.
    val pdf = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { it?.let { uri -> read(listOf(uri), pdf = true) } }
    // TakePicturePreview returns a small bitmap or null; only a real picture is cached and read.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) read(listOf(cachePicture(context, bitmap)))
    }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        LinkButton("Back", "scan-back", ColorPalette.accent(), onClick = onBack)
        Text("Scan a letter", color = ColorPalette.ink(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
        // The preview box passes clicks to the camera only while no letter is being read.
        Column(
            Modifier.fillMaxWidth().height(300.dp).clip(RoundedCornerShape(Dimens.large)).background(ColorPalette.previewBackground())
                .clickable(enabled = !busy) { camera.launch(null) }.testTag("camera-preview"),
            verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(Icons.Filled.DocumentScanner, null, Modifier.size(48.dp), tint = ColorPalette.iconTint())
            Text("Open the camera", color = ColorPalette.iconTint(), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.testTag("bsn-promise")) {
            Icon(Icons.Filled.Lock, null, Modifier.size(16.dp), tint = ColorPalette.promiseColor())
            Text(" BSN hidden on your phone", color = ColorPalette.promiseColor(), fontSize = 13.sp)
        }
        message?.let { Text(it, Modifier.testTag("scan-result"), color = ColorPalette.resultColor(), fontSize = 15.sp) }
        refusal?.let { refused ->
            if (refused is DocumentNotAllowed) {
                // Falls back to "Settings" when the copy is not loaded or has no text for the
                // settings label.
                SecondaryButton(copy?.getOrEmpty("settings")?.ifEmpty { null } ?: "Settings", "refused-switch") { nav.navigateTo("me/privacy") }
            } else {
                // Any other refusal, here OutOfScopeError, leads to the hand-off, titled from the
                // loaded copy.
                SecondaryButton(copy?.handOff?.title ?: "", "refused-hand-off") { nav.navigateTo("ask/hand-off") }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            if (busy) Text("Reading the letter\u2026", Modifier.testTag("scan-busy"), color = ColorPalette.muted())
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Equal weights split the row evenly between the two pickers, and both are
                // disabled while busy.
                OutlinedButton({ photos.launch("image/*") }, Modifier.weight(1f).testTag("open-picker"), enabled = !busy) {
                    Icon(Icons.Filled.Photo, null, Modifier.size(18.dp))
                    Text(" Choose a photo")
                }
                OutlinedButton({ pdf.launch(arrayOf("application/pdf")) }, Modifier.weight(1f).testTag("open-files"), enabled = !busy) {
                    Icon(Icons.Filled.Description, null, Modifier.size(18.dp))
                    Text(" Add a PDF")
                }
            }
        }
    }
}
