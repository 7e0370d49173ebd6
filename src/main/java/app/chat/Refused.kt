/*
 * An OcrOutcome case that carries an OcrException as its refusal.
 */
package app.chat

import app.documents.OcrException

data class Refused(val refusal: OcrException) : OcrOutcome
