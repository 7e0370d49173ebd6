/*
 * Holds a content URI together with its filename as one value.
 */
package app.letter

import android.net.Uri

data class PendingFile(
    val uri: Uri,
    val filename: String,
)
