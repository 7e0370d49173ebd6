package app.chat

import app.repository.AdaptyRepository
import androidx.compose.runtime.MutableState
import java.util.UUID

// Variant 1 stores the pending result first and the loaded document second; the others store the document and clear the flag.
internal suspend fun chatLoadCoroutine(repository: AdaptyRepository, chatId: UUID, primaryState: MutableState<Any?>, secondaryState: MutableState<Any?>, variant: Int) {
    // Variant 0 and every value other than 1 follow the same path: store the loaded image, then
    // set the flag to false.
    when (variant) {
        0 -> {
            val loaded = repository.documentImage(chatId)
            primaryState.value = loaded
            secondaryState.value = false
        }
        1 -> {
            // The pending value is published before the suspending load, so readers of
            // primaryState see it while documentImage runs.
            val pending = createPending(repository, chatId)
            primaryState.value = pending
            val loaded = repository.documentImage(chatId)
            secondaryState.value = loaded
        }
        else -> {
            val loaded = repository.documentImage(chatId)
            primaryState.value = loaded
            secondaryState.value = false
        }
    }
}
