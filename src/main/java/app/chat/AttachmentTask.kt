package app.chat

import android.net.Uri
import app.documents.OcrException
import java.util.UUID

// The attach tray's task and its outcomes, under no name in the tree: written from AttachmentTray,
// ErrorMapper, Refused and AttachmentViews, which make and read them.

/** What became of an attachment: refused before upload, failed, or uploaded. */
interface OcrOutcome

/** One attachment in the tray; while it has no outcome it is being read and sent. */
data class AttachmentTask(
    val id: UUID = UUID.randomUUID(),
    val kind: OcrOutcome? = null,
    val name: String = "",
    val pages: Int? = null,
    val preview: Uri? = null,
) {
    val isActive: Boolean get() = kind == null
}

/** Uploaded: the stored document that goes with the question. */
data class ClassMarker(val attachmentId: UUID) : OcrOutcome

/** The upload failed (ErrorMapper). */
data class AttachmentFailed(val error: OcrException) : OcrOutcome
