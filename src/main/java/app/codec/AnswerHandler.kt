package app.codec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.push.LauncherAction
import app.push.StateSetter

@Composable
fun rememberAnswerHandler(onAnswer: AnswerP): () -> Unit {
    val context = LocalContext.current
    // The latest onAnswer is read through this state, so the remembered objects see new callbacks
    // without being recreated.
    val onAnswerState = rememberUpdatedState(onAnswer)
    val contract = AnswerFlag(false)
    val onResult = remember(onAnswerState) { StateSetter(onAnswerState) }
    val launcher = Link.rememberLauncher(contract, onResult)
    // The action is rebuilt only when the launcher or context changes.
    return remember(launcher, context) { LauncherAction(context, launcher, onAnswerState) }
}
