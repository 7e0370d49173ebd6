/*
 * Forwards a document load unchanged to loadDocument, which receives the repository, the optional
 * document id and the Compose states for the URI, filename, size and error.
 */
package app.letter

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import java.util.UUID

suspend fun loadCoroutine(
    viewModel: AdaptyRepository,
    documentId: UUID?,
    uriState: MutableState<Uri?>,
    filenameState: MutableState<String>,
    fileSizeBytesState: MutableState<Long>,
    error: MutableState<String?>,
) {
    loadDocument(viewModel, documentId, uriState, filenameState, fileSizeBytesState, error)
}
