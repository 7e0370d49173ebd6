/*
 * Loads the picked URIs into the attachment tray, up to its free slots, and picks the loader from
 * variant: 0 loads by file name, any other value loads as an image URI.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.chat.AttachmentTray as AttachmentList
import app.repository.AdaptyRepository as ChatRepository

class AttachmentUploadCoroutine(
    private val uris: List<Uri>,
    private val appContext: Context,
    private val store: ChatRepository,
    private val variant: Int,
) {
    suspend operator fun invoke(attachments: AttachmentList): Unit {
        // availableSlots is read once, when take runs. Slots filled inside the loop do not shrink
        // the count. For example, 5 URIs and 2 slots load only the first 2.
        for (uri in uris.take(attachments.availableSlots)) {
            if (variant == 0) {
                AttachmentViews.loadFromFileName(attachments, uri, appContext, store)
            } else {
                AttachmentViews.loadImageUri(attachments, uri, appContext, store)
            }
        }
    }
}
