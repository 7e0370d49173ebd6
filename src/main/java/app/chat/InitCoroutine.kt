package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.models.ChatCopy
import app.models.Conversation
import app.repository.AdaptyRepository
import kotlinx.coroutines.CoroutineScope

/**
 * The microphone tap while listening (MicrophoneStarter), under no name in the tree: stops the recording,
 * sends it to `transcribe` (RecorderCoroutine kind 0, moved here) and puts the text after the draft.
 * It is constructed with the screen's state as MicrophoneStarter passes it; the transcription needs the
 * recorder, the repository and the draft.
 */
internal class InitCoroutine(
    private val recorder: DictationRecorder,
    private val repository: AdaptyRepository,
    sessionState: MutableState<*>,
    recognizer: AttachmentTray,
    context: Context,
    scope: CoroutineScope,
    listeningState: MutableState<*>,
    messagesState: MutableState<*>,
    owner: FocusManager,
    sessionStore: SoftwareKeyboardController?,
    promptSource: Conversation,
    stringResolver: ChatCopy,
    errorState: MutableState<*>,
    retryState: MutableState<*>,
    busyState: MutableState<*>,
    statusState: MutableState<*>,
    private val inputState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val text = recorder.transcribe { bytes -> repository.transcribe(bytes) } ?: return
        val draft = inputState as MutableState<String>
        draft.value = if (draft.value.isBlank()) text else draft.value.trimEnd() + " " + text
    }
}
