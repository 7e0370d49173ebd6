package app.repository

import android.util.LruCache
import java.util.UUID

/** Bitmap cache keyed by id; each entry costs its size in bytes. */
internal class BitmapLruCache(maxSize: Int) : LruCache<UUID, b2.g_2>(maxSize) {
    /**
     * maxSize is therefore a byte budget, not an entry count.
     */
    override fun sizeOf(key: UUID, value: b2.g_2): Int {
        val bytes = b2.c0_2.j(value).byteCount
        return bytes
    }
}
