package support

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts the demo: marks the app as showing sample data and restarts it, so it starts again on the fixtures. */
fun launchFrom(activity: Activity) {
    activity.getSharedPreferences("nl.adapty.app.demo", Context.MODE_PRIVATE)
        .edit().putBoolean("active", true).commit()
    val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
    activity.startActivity(Intent.makeRestartActivityTask(intent.component))
    Runtime.getRuntime().exit(0)
}
