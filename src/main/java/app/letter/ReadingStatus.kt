package app.letter

import app.chat.runCatchingOrNull
import app.models.LetterDocument

/** The block's value, or null when it fails; cancellation still reaches the caller. */
suspend fun <T> runOrNull(block: suspend () -> T): T? = runCatchingOrNull(block)

/** The backend is done with the letter: it is neither stored nor still being read. */
fun isReadingFinished(document: LetterDocument?): Boolean = document != null && document.status !in setOf("stored", "reading")

fun isReadingFailed(document: LetterDocument?): Boolean = document?.status == "failed"
