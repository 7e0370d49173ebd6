/*
 * Performs one of several context actions chosen by an integer kind, as a no-argument function
 * object. Kind 0 clears stored preferences, a session token and a cached case file, then restarts
 * the launch task and ends the process. Kinds 1 and 5 and the fallback open web or mail links, 2
 * and 3 call launchFrom on the context's activity, and 4 returns what buildScreen yields.
 * leaveDemo is shorthand for kind 0.
 */
package app.session

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.agent.findActivity

import androidx.security.crypto.MasterKey.Builder as KeyBuilder
import support.launchFrom
import androidx.browser.customtabs.CustomTabsIntent.Builder as TabIntentBuilder
import ui.buildScreen
import java.io.File

class ResetActions(
    private val context: Context,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Clears the stored data and restarts the app.
            0 -> {
                // Only the context itself or a wrapper's direct base is checked; if neither is an
                // Activity, nothing is cleared and Unit is returned.
                val activity = context as? Activity
                    ?: (context as? ContextWrapper)?.baseContext as? Activity
                    ?: return Unit
                // commit writes synchronously, so the cleared values reach storage before the
                // process exits below.
                activity.getSharedPreferences("nl.adapty.app.demo", Context.MODE_PRIVATE)
                    .edit().clear().commit()
                // Creating the encrypted store can throw; runCatching then yields null instead of
                // aborting the reset.
                val prefs = runCatching {
                    val keyBuilder = KeyBuilder(activity)
                    keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    EncryptedSharedPreferences.create(activity, "nl.adapty.app.demo-session", keyBuilder.build(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
                }.getOrNull()
                val lock = Any()
                val cache = HashMap<String, Any>()
                if (prefs == null) {
                    synchronized(lock) { cache.remove("token") }
                } else {
                    val editor = prefs.edit()
                    editor.remove("token")
                    if (!editor.commit()) prefs.getString("token", null)
                }
                // delete returns false without throwing when the file does not exist, so a missing
                // cache does not stop the reset.
                File(activity.noBackupFilesDir, "CaseCache")
                    .resolve("case.json").also { it.delete() }
                activity.getSharedPreferences("nl.adapty.app.stub", Context.MODE_PRIVATE)
                    .edit().clear().commit()
                val intent = activity.packageManager
                    .getLaunchIntentForPackage(activity.packageName)
                // With no launch intent for the package, the data is still cleared but there is no
                // restart and no exit.
                if (intent != null) {
                    activity.startActivity(
                        Intent.makeRestartActivityTask(intent.component),
                    )
                    // The process ends right after the restarted task is requested, so no
                    // in-memory state from before the reset carries over.
                    Runtime.getRuntime().exit(0)
                }
            }

            // Opens the privacy page in a custom tab, or through openLink when no tab can be shown.
            1 -> {
                try {
                    val builder = TabIntentBuilder()
                    builder.setShowTitle(true)
                    val tabIntent = builder.build()
                    val uri = Uri.parse("https://api.demo-host.example/privacy")
                    val intent = tabIntent.intent as Intent
                    intent.data = uri
                    context.startActivity(intent, tabIntent.startAnimationBundle)
                } catch (e: ActivityNotFoundException) {
                    openUrl(context, "https://api.demo-host.example/privacy")
                }
            }

            2 -> {
                val activity = context.findActivity()
                if (activity != null) launchFrom(activity)
            }

            3 -> {
                val activity = context.findActivity()
                if (activity != null) launchFrom(activity)
            }

            // The only kind whose return value is something other than Unit.
            4 -> return buildScreen(context)

            5 -> openUrl(context, "https://api.demo-host.example/privacy")

            else -> openUrl(context, "mailto:support@demo-host.example")
        }
        return Unit
    }
}

/** Leaves the demo: clears its data and restarts the app. */
fun Context.leaveDemo() {
    ResetActions(this, 0).invoke()
}
