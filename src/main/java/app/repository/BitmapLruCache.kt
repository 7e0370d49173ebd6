package app.repository

import android.util.LruCache
import androidx.compose.ui.graphics.ImageBitmap as g_2
import androidx.compose.ui.graphics.asAndroidBitmap
import java.util.UUID

/** Bitmap cache keyed by id; each entry costs its size in bytes. */
class BitmapLruCache(maxSize: Int) : LruCache<UUID, g_2>(maxSize) {
    /**
     * maxSize is therefore a byte budget, not an entry count.
     */
    override fun sizeOf(key: UUID, value: g_2): Int {
        val bytes = value.asAndroidBitmap().byteCount
        return bytes
    }
}
