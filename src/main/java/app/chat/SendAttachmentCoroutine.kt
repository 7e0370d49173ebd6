/*
 * Defers a call to appendTranscription. The eighteen values captured at construction, including
 * the AttachmentTray held as attachState, are kept until the instance is invoked as a suspend
 * function. They are then forwarded together in one call, so the transcription step runs in the
 * invoking coroutine with the state that existed when this object was built.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.models.ChatCopy
import app.models.Conversation
import app.repository.AdaptyRepository as AppState
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that hands its captured recorder and conversation state to [appendTranscription]. */
internal class SendAttachmentCoroutine(
    private val fullscreen: Boolean,
    private val recorder: RecorderState,
    private val appState: AppState,
    private val inputState: MutableState<String>,
    private val attachState: AttachmentTray,
    private val context: Context,
    private val scope: CoroutineScope,
    private val sendState: MutableState<*>,
    private val isGenerating: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val conversation: Conversation,
    private val chatCopy: ChatCopy,
    private val selectedId: MutableState<String?>,
    private val openConversation: MutableState<Conversation?>,
    private val inputDismissed: MutableState<Boolean>,
    private val offsetY: MutableState<Pair<Float, Float>?>,
    private val bubbleShape: MutableState<Boolean>,
) {
    /**
     * effectScope is not forwarded; appendTranscription receives the captured scope instead.
     */
    suspend operator fun invoke(effectScope: CoroutineScope) {
        // The argument order differs from the constructor: fullscreen comes first in the
        // constructor but is passed last here. Adding or moving a parameter must follow
        // appendTranscription's order, not this constructor's.
        appendTranscription(recorder, appState, inputState, attachState, context, scope, sendState, isGenerating, focusManager, keyboardController, conversation, chatCopy, selectedId, openConversation, inputDismissed, offsetY, bubbleShape, fullscreen)
    }
}
