/*
 * Bundles the per-upload Compose state under a random session id. pollUpload reads errorState as
 * the document id, and it polls nothing while that value is null.
 */
package app.letter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import app.models.LetterDocument
import java.util.UUID

class UploadSession(
    val client: ImageBitmap,
) {
    val sessionId: UUID = UUID.randomUUID()
    val uploadState: MutableState<LetterDocument?> = mutableStateOf(null)
    val doneState: MutableState<Boolean> = mutableStateOf(false)
    val errorState: MutableState<UUID?> = mutableStateOf(null)
}
