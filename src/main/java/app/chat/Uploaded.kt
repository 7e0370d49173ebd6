/*
 * An OcrOutcome case that carries the UUID of the uploaded document.
 */
package app.chat

import java.util.UUID

data class Uploaded(val documentId: UUID) : OcrOutcome
