package app.letter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.LinkButton
import app.documents.FailedUpload
import app.documents.PdfPageProcessor
import app.documents.readPage
import app.network.ApiError
import app.repository.AdaptyRepository
import app.session.primaryIcon
import app.theme.ColorPalette
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What a kept picture shows, chosen on the media screen (ScreenRenderer kind 17 draws one option per
 * entry, tagged "media-kind-<key>") and sent as the upload's media_kind. The tree holds no entries of
 * its own; these three are written for the choice.
 */
enum class MediaKind(val label: String, val key: String) {
    ID("An ID or residence permit", "id"),
    RECEIPT("A receipt or bill", "receipt"),
    OTHER("Something else", "other");

    companion object {
        val all: List<MediaKind> get() = entries
    }
}

/** The first of the picked [images] as a bitmap, or null when it can't be read (ReminderActionCoroutine kind 7). */
suspend fun loadFirstBitmap(context: Context, images: List<*>): Bitmap? = withContext(Dispatchers.IO) {
    val uri = images.firstOrNull() as? Uri ?: return@withContext null
    runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
}

/**
 * Keeps a picture on the Media tab: its numbers are blacked out on the phone (readPage), then it goes
 * up with no text as a "media" document of the chosen [kind]; [onDone] then leaves the screen.
 */
suspend fun readPicture(
    onDone: () -> Unit,
    kind: MutableState<MediaKind?>,
    busy: MutableState<Boolean>,
    repository: AdaptyRepository,
    errorMessage: MutableState<String?>,
    bitmap: Bitmap,
) {
    busy.value = true
    try {
        val engine = PdfPageProcessor.imageProcessor
        val page = withContext(Dispatchers.IO) { engine.readPage(bitmap) } ?: throw FailedUpload("")
        val bytes = engine.encodePage(page.image) ?: throw FailedUpload("")
        repository.uploadMedia(bytes, kind.value?.key, page.report)
        onDone()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        errorMessage.value = (e as? ApiError)?.message ?: "The upload did not finish."
    } finally {
        busy.value = false
    }
}

/**
 * The "letters/media" route (named SubscriptionSuccessScreen at app/letter/RouteContent.kt's index 2),
 * reached by "Add a picture" on the Media tab: the kind of picture, the promise that it is not read by
 * the AI, and the picker; a picked picture is kept (readPicture) and [onDone] goes back to the list.
 */
@Composable
fun SubscriptionSuccessScreen(onBack: () -> Unit, onDone: () -> Unit) {
    val repo = primaryIcon.current
    val context = LocalContext.current
    val selected = remember { mutableStateOf<MediaKind?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val photos = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { images ->
        if (images.isEmpty()) return@rememberLauncherForActivityResult
        error.value = null
        // In the repository's scope (main thread), as the letter's deletion: leaving the screen ends on it.
        repo.scope.launch {
            val bitmap = loadFirstBitmap(context, images)
            if (bitmap == null) {
                error.value = "That picture could not be read. Try again with more light."
            } else {
                readPicture(onDone, selected, busy, repo, error, bitmap)
            }
        }
    }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        LinkButton("Back", "media-back", ColorPalette.accent(), onClick = onBack)
        Text("Add a picture", color = ColorPalette.ink(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            for (mediaKind in MediaKind.all) {
                kindOption(mediaKind.label, "media-kind-" + mediaKind.key, { selected.value = mediaKind }, selected.value == mediaKind)
            }
            Text(
                "Your phone reads the image locally to black out the numbers. A picture you keep here is never sent to Adapty's AI. Files you attach in a chat are read to answer you.",
                Modifier.testTag("media-promise"), color = ColorPalette.ink(), fontSize = 15.sp,
            )
            error.value?.let { Text(it, Modifier.testTag("media-error"), color = ColorPalette.warning(), fontSize = 15.sp) }
        }
        OutlinedButton({ photos.launch("image/*") }, Modifier.fillMaxWidth().testTag("open-picker"), enabled = !busy.value) {
            Icon(Icons.Filled.Photo, null, Modifier.size(18.dp))
            Text(" Choose a photo")
        }
    }
}

/** One choice of a list: its label beside a radio mark, [selected] when chosen. */
@Composable
fun kindOption(label: String, tag: String, onSelect: () -> Unit, selected: Boolean) {
    Row(
        Modifier.fillMaxWidth().selectable(selected, onClick = onSelect).testTag(tag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected, onClick = null)
        Text(label, color = ColorPalette.ink(), fontSize = 16.sp)
    }
}
