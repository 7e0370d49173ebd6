/*
 * Forwards a letter submission unchanged to submitLetter, passing the pending URI and filename
 * states, the optional document id, the size and error states, the change and the return-to-list
 * flag.
 */
package app.letter

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.models.LetterChange
import app.repository.AdaptyRepository
import java.util.UUID

suspend fun submitCoroutine(
    viewModel: AdaptyRepository,
    pendingUri: MutableState<Uri?>,
    pendingFilename: MutableState<String?>,
    documentId: UUID?,
    fileSizeBytes: MutableState<Long?>,
    error: MutableState<String?>,
    uploadSession: LetterChange,
    returnToList: Boolean,
) {
    submitLetter(
        viewModel,
        pendingUri,
        pendingFilename,
        documentId,
        fileSizeBytes,
        error,
        uploadSession,
        returnToList,
    )
}
