package app.session

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.staticCompositionLocalOf
import app.repository.AdaptyRepository

/** The app instance provided to the shell's subtree. */
val primaryIcon = staticCompositionLocalOf<AdaptyRepository> { throw IllegalStateException("AppState not provided") }

/** The shell's tab navigator, provided to the tabs subtree. */
val secondaryIcon = staticCompositionLocalOf<TabNavigator> { throw IllegalStateException("TabNavigator not provided") }

fun openUrl(context: Context, url: String) {
    val uri = Uri.parse(url)
    // Dial opens the dialer without calling, so no call permission is needed; mailto opens a
    // compose screen.
    val intent = when (uri.scheme) {
        "tel" -> Intent(Intent.ACTION_DIAL, uri) // no CALL permission needed
        "mailto" -> Intent(Intent.ACTION_SENDTO, uri)
        else -> Intent(Intent.ACTION_VIEW, uri)
    }
    // Needed when context isn't an Activity; without it starting the activity fails from such a
    // context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // A URL with no handling app is silently ignored; the caller gets no signal.
    try {
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // No handler for this URL — nothing to open.
    }
}
