/*
 * Turns an exception into a failed state for an attachment task. Each instance holds one error and
 * a variant and is applied as a function to the task's current state. Variant 0 handles only OCR
 * errors. Any other variant also maps API error codes to specific document errors.
 */
package app.chat

import app.documents.DocumentNotAllowed
import app.documents.FailedUpload
import app.documents.NoTextError
import app.documents.OcrException
import app.documents.OutOfScopeError
import app.documents.TooLargeError
import app.network.ApiError as ApiException

class ErrorMapper(
    private val error: Exception,
    private val variant: Int,
) : (AttachmentTask) -> AttachmentTask {
    override fun invoke(state: AttachmentTask): AttachmentTask {
        return when (variant) {
            0 -> {
                // Variant 0 keeps an OcrException as it is and replaces any other exception, API
                // errors included, with NoTextError.
                val mapped = error as? OcrException ?: NoTextError.INSTANCE
                state.copy(kind = AttachmentFailed(mapped))
            }
            else -> {
                // The branches are checked in order. OcrException passes through, non-API errors
                // become a generic FailedUpload, and API errors are mapped by code. An unknown
                // code with status 0 gets a remove-and-retry message, and any other unknown code
                // gets an empty one.
                val mapped = when {
                    error is OcrException -> error
                    // After this branch fails, error is smart-cast to ApiException, which is why
                    // the else branch can read code, message and status.
                    error !is ApiException -> FailedUpload("")
                    else -> when (error.code) {
                        "attachment_unreadable" -> NoTextError.INSTANCE
                        "category_declined" -> DocumentNotAllowed("")
                        "category_out_of_scope" -> OutOfScopeError.INSTANCE
                        "upload_disabled" -> FailedUpload(error.message)
                        "document_too_large" -> TooLargeError.INSTANCE
                        else -> if (error.status == 0) {
                            FailedUpload("Brightline could not reach the server. Remove the file and try again.")
                        } else {
                            FailedUpload("")
                        }
                    }
                }
                // copy keeps every other field of the task and replaces only kind.
                state.copy(kind = AttachmentFailed(mapped))
            }
        }
    }
}
