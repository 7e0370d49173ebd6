/*
 * Handles a microphone tap as a no-argument callback. It first calls dismissPrompt with the focus
 * manager and keyboard controller. A recognition that ended FAILED, DENIED or TOO_LONG is reset to
 * IDLE. A tap during LISTENING hands all the shared state holders to a launched InitCoroutine.
 * Otherwise the tap starts recording when RECORD_AUDIO is granted. If it is not granted, the tap
 * chooses between launching the system permission request and raising a flag in permissionState.
 */
package app.chat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.chat.AttachmentTray as AttachmentList
import app.models.ChatCopy
import app.models.Conversation
import app.repository.AdaptyRepository as ChatRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MicrophoneStarter(
    private val owner: FocusManager,
    private val sessionStore: SoftwareKeyboardController?,
    private val recorderState: DictationRecorder,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val permissionLauncher: ActivityResultLauncher<String>,
    private val chatRepository: ChatRepository,
    private val sessionState: MutableState<*>,
    private val recognizer: AttachmentList,
    private val listeningState: MutableState<*>,
    private val messagesState: MutableState<*>,
    private val promptSource: Conversation,
    private val stringResolver: ChatCopy,
    private val errorState: MutableState<*>,
    private val retryState: MutableState<*>,
    private val busyState: MutableState<*>,
    private val statusState: MutableState<*>,
    private val inputState: MutableState<*>,
    private val permissionState: MutableState<*>,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        dismissPrompt(owner, sessionStore)
        if (
            recorderState.state == RecognitionState.FAILED ||
            recorderState.state == RecognitionState.DENIED ||
            recorderState.state == RecognitionState.TOO_LONG
        ) {
            // After this reset the state is no longer LISTENING, so the tap falls through to the
            // permission check and can start a new recording.
            recorderState.state = RecognitionState.IDLE
        }
        // While listening, the tap does not start another recording. The early return below keeps
        // the permission path from running as well.
        if (recorderState.state == RecognitionState.LISTENING) {
            coroutineScope.launch(
                block = InitCoroutine(
                    recorderState,
                    chatRepository,
                    sessionState,
                    recognizer,
                    context,
                    coroutineScope,
                    listeningState,
                    messagesState,
                    owner,
                    sessionStore,
                    promptSource,
                    stringResolver,
                    errorState,
                    retryState,
                    busyState,
                    statusState,
                    inputState
                )
            )
            return
        }
        val permission = Manifest.permission.RECORD_AUDIO
        // With the permission already granted, recording starts directly and no preference or
        // rationale check is made.
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            recorderState.startRecording()
            return
        }
        val alreadyAsked = context.getSharedPreferences("nl.adapty.app.settings", Context.MODE_PRIVATE)
            .getBoolean("nl.adapty.microphone-asked", false)
        // Walk the wrapper chain down to the hosting activity, if there is one.
        var current: Context = context
        // This stays null when the chain ends at a context that is neither an Activity nor a
        // ContextWrapper. The rationale then reads as false.
        var activity: Activity? = null
        while (true) {
            if (current is Activity) {
                activity = current
                break
            }
            if (current !is ContextWrapper) break
            current = current.baseContext
        }
        // The rationale flag is false both before the first prompt and after a permanent denial;
        // `alreadyAsked` tells the two apart.
        val showRationale = activity
            ?.shouldShowRequestPermissionRationale(permission) == true
        // Only the combination of asked before and no rationale launches the request. For example,
        // a first tap with the key unset sets permissionState to true. So does any tap where the
        // activity reports that a rationale should be shown.
        if (alreadyAsked && !showRationale) {
            permissionLauncher.launch(permission)
        } else {
            (permissionState as MutableState<Boolean>).value = true
        }
    }
}
