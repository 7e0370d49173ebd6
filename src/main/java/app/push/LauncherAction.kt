package app.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import auth.Permission

/**
 * Asks for the notification permission (rememberAnswerHandler's action): from Android 13 through the system
 * prompt, whose answer comes back through [launcher]; before that there is no prompt, and the answer is whether
 * notifications are on.
 */
class LauncherAction(
    private val context: Context,
    private val launcher: ActivityResultLauncher<String>,
    private val onAnswer: State<(Permission) -> Unit>,
) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= 33) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            val enabled = context.getSystemService(NotificationManager::class.java)?.areNotificationsEnabled() == true
            onAnswer.value(if (enabled) Permission.GRANTED else Permission.DENIED)
        }
    }
}
