package util

import android.content.Context

/** The files the app keeps for a session. */
object AppStorage {
    /** Deletes what the app cached on this phone (downloaded images, scans, exports). */
    fun clear(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
