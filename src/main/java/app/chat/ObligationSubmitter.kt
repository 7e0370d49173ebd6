/*
 * Runs one repository call chosen by kind: 0 starts an obligation conversation for documentId, and
 * any other kind fetches that document.
 */
package app.chat

import app.repository.AdaptyRepository
import java.util.UUID

class ObligationSubmitter(
    val repository: AdaptyRepository,
    val documentId: UUID,
    val kind: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? = when (kind) {
        0 -> repository.startConversation("obligation", documentId = documentId)
        else -> repository.document(documentId)
    }
}
