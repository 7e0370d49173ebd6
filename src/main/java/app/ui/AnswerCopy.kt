package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * An answer copied to the clipboard, its "copied" flag [receiver] cleared again after 1.5 s: entry 27 of
 * the merged suspend lambda app/ui/SuspendBlock.kt, moved here. There [payload] was Compose's clipboard,
 * read through to the platform's (its accessor is internal in Compose 1.7.6), which is passed here.
 */
suspend fun copyAnswer(payload: ClipboardManager, extra: String, receiver: MutableState<Boolean>) {
    val clip = ClipData.newPlainText("answer", extra)
    payload.setPrimaryClip(clip)
    // The state is reset to false 1500 ms after the clip is set.
    delay(1500L)
    receiver.value = false
}
