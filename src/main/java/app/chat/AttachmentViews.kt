package app.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.codec.StyleFactory
import app.documents.FailedUpload
import app.documents.PdfPageProcessor
import app.documents.UnsupportedFile
import app.documents.readLetter
import app.repository.AdaptyRepository
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat's attachments (AttachmentViews, under no name in the tree), written from its callers
 * (AttachmentUploadCoroutine) and the locals its compiled continuations keep (ImageUploadContinuation:
 * path, uri, width, height; SaveStateContinuation; SessionContinuation: the task's id, tray, repository).
 * An attachment is read and covered as a scanned letter is (readLetter, ErrorMapper's OCR refusals)
 * and goes up as a document (uploadLetter), whose id is sent with the question (AttachmentTray.collectIds).
 */
object AttachmentViews {
    /**
     * A picked file: a PDF (by its name) with its page count (PdfInfoLoader), else a picture whose size
     * can be read; any other file is refused at once (UnsupportedFile: "It reads photos and PDFs.").
     */
    @JvmStatic
    suspend fun loadFromFileName(tray: AttachmentTray, uri: Uri, context: Context, repository: AdaptyRepository) {
        @Suppress("UNCHECKED_CAST")
        val path = withContext(Dispatchers.IO, PdfInfoLoader(uri, context, null) as suspend CoroutineScope.() -> String)
        if (path.lowercase().endsWith(".pdf")) {
            @Suppress("UNCHECKED_CAST")
            val pages = withContext(Dispatchers.IO, PdfInfoLoader(context, uri, null) as suspend CoroutineScope.() -> Int?)
            start(tray, AttachmentTask(name = path, pages = pages), uri, true, context, repository)
            return
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        withContext(Dispatchers.IO) {
            runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } }
        }
        val width = bounds.outWidth
        val height = bounds.outHeight
        if (width <= 0 || height <= 0) {
            tray.add(UnsupportedFile(path))
            return
        }
        start(tray, AttachmentTask(name = path, preview = uri), uri, false, context, repository)
    }

    /** A photo (from the photos picker or the camera): read and sent as a picture. */
    @JvmStatic
    suspend fun loadImageUri(tray: AttachmentTray, uri: Uri, context: Context, repository: AdaptyRepository) {
        val name = uri.lastPathSegment.orEmpty()
        start(tray, AttachmentTask(name = name, preview = uri), uri, false, context, repository)
    }

    /** Puts the task in the tray (while a slot is free) and reads and sends it on the repository's scope. */
    private fun start(tray: AttachmentTray, task: AttachmentTask, uri: Uri, pdf: Boolean, context: Context, repository: AdaptyRepository) {
        if (tray.availableSlots <= 0) return
        tray.tasks.add(task)
        tray.launch(repository) { processAttachment(task.id, it, repository, uri, pdf, context) }
    }

    /** Reads the attachment's pages (covering its numbers), uploads it and marks the task with the stored document. */
    suspend fun processAttachment(id: UUID, tray: AttachmentTray, repository: AdaptyRepository, uri: Uri, pdf: Boolean, context: Context) {
        try {
            val letter = withContext(Dispatchers.IO) { readLetter(context, listOf(uri), repository.consentCategories(), pdf) }
            val bytes = PdfPageProcessor.imageProcessor.encodePage(letter.image as Bitmap) ?: throw FailedUpload("")
            val document = repository.uploadLetter(bytes, letter)
            withContext(Dispatchers.Main) { tray.update(id) { it.copy(kind = ClassMarker(document.id)) } }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { tray.update(id, ErrorMapper(e, 1)) }
        }
    }

    /** A PDF's page count, under its name in the tray. */
    @Composable
    fun PageCountBadge(count: Int) {
        Text(if (count == 1) "1 page" else "$count pages", Modifier.testTag("attachment-pages"), style = StyleFactory.createCaption())
    }
}
