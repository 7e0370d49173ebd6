/*
 * Loads an image, runs BitmapLoadTask on it and routes the outcome into ReadingStore. The loader
 * remembers the generation it was started for and writes shared store state only while
 * ReadingStore.generation still matches, so a newer request takes over the active upload, the busy
 * flag and the prompts. A saved letter is handed to the upload session; any other outcome clears
 * the session before it is shown.
 */
package app.letter

import android.graphics.Bitmap
import app.documents.EmptyResult
import app.documents.NoSenderResult
import app.documents.ProcessingResult
import app.documents.SavedResult
import app.documents.SenderResult
import app.documents.ShowPhotoResult
import app.scan2.BitmapLoadTask
import app.repository.AdaptyRepository as LetterRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AttachmentPreviewLoader(
    private val repository: LetterRepository,
    private val generation: Int,
    private val loadBitmap: suspend () -> Bitmap?,
    private val fromCamera: Boolean,
) {
    suspend fun load(scope: CoroutineScope) {
        var result: ProcessingResult = EmptyResult
        var bitmap: Bitmap? = null
        var session: UploadSession? = null
        try {
            try {
                repository.loadConsent()
                bitmap = runOrNull { loadBitmap() }
                if (bitmap != null) {
                    session = UploadSession(b2.g_2(bitmap))
                    if (generation == ReadingStore.generation) ReadingStore.activeUpload.value = session
                    try {
                        // A non-cancellation failure of the task is swallowed, so EmptyResult
                        // stays in place and later reaches showResult.
                        result = withContext(zb.f0_2.a, BitmapLoadTask(repository, bitmap, fromCamera, session, null))
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // a failed load keeps the empty result
                    }
                }
            } catch (e: CancellationException) {
                // The identity check stops this loader from clearing a session that another
                // request has since published.
                if (generation == ReadingStore.generation && ReadingStore.activeUpload.value === session) {
                    ReadingStore.activeUpload.value = null
                }
                throw e
            }
            // a newer request has taken over; leave the store alone
            if (generation != ReadingStore.generation) return
            if (result is SavedResult && session != null) {
                session.letterId.value = result.id
            } else {
                if (session != null) {
                    if (ReadingStore.activeUpload.value === session) ReadingStore.activeUpload.value = null
                    // The generation is checked again after the 450 ms pause because a new request
                    // may start during it.
                    delay(450L)
                    if (generation != ReadingStore.generation) return
                }
                when (result) {
                    is SavedResult -> ReadingStore.openedLetterId.value = result.id
                    is SenderResult -> ReadingStore.showSenderPrompt(
                        SenderPrompt(Sender.all.firstOrNull { it.key == result.key }),
                    )
                    NoSenderResult -> ReadingStore.showSenderPrompt(SenderPrompt(null))
                    ShowPhotoResult -> ReadingStore.shownPhoto.value = bitmap
                    else -> ReadingStore.showResult(result)
                }
            }
        } catch (e: Throwable) {
            // Any failure, cancellation included, resets the busy flag while this loader is still
            // current and then propagates.
            if (generation == ReadingStore.generation) ReadingStore.setBusy(false)
            throw e
        }
        if (generation != ReadingStore.generation) return
        ReadingStore.setBusy(false)
    }
}
