/*
 * Deletes matching leftovers from the app cache in one pass over its top-level entries.
 */
package app.codec

import android.content.Context

object CacheCleaner {
    // Removes leftover dictation recordings and document-scan files from the cache directory.
    @JvmStatic
    fun clearCache(context: Context) {
        // A null cache directory makes this a no-op.
        val cacheDir = context.cacheDir ?: return
        cacheDir.listFiles()?.forEach { entry ->
            if (entry.isFile && entry.name.startsWith("dictation-") && entry.name.endsWith(".m4a")) {
                entry.delete()
            } else if (entry.isDirectory && entry.name.contains("docscan", ignoreCase = true)) {
                // walkBottomUp visits children before their parent, so each directory is already
                // empty when it is deleted.
                entry.walkBottomUp().forEach { it.delete() }
            } else if (entry.isFile) {
                val lower = entry.name.lowercase()
                // A file needs a jpg or jpeg extension plus scan or page in its lowercased name.
                if ((lower.endsWith(".jpg") || lower.endsWith(".jpeg")) &&
                    (lower.contains("scan") || lower.contains("page"))
                ) {
                    entry.delete()
                }
            }
        }
    }
}
