/*
 * Processing result that carries the UUID of the upload.
 */
package app.documents

import java.util.UUID

data class Uploaded(val id: UUID) : ProcessingResult
