package app.codec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission as AnswerFlag
import app.push.LauncherAction
import auth.Permission

@Composable
/** The notification prompt as an action; [onAnswer] gets the user's answer (see LauncherAction). */
fun rememberAnswerHandler(onAnswer: (Permission) -> Unit): () -> Unit {
    val context = LocalContext.current
    // The latest onAnswer is read through this state, so the remembered objects see new callbacks
    // without being recreated.
    val onAnswerState = rememberUpdatedState(onAnswer)
    val contract = AnswerFlag()
    // The prompt's Boolean result is handed on as GRANTED or DENIED.
    val onResult = remember(onAnswerState) { { granted: Boolean -> onAnswerState.value(if (granted) Permission.GRANTED else Permission.DENIED) } }
    val launcher = rememberLauncherForActivityResult(contract, onResult)
    // The action is rebuilt only when the launcher or context changes.
    return remember(launcher, context) { LauncherAction(context, launcher, onAnswerState) }
}
