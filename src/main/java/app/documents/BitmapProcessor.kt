/*
 * Prepares page bitmaps: upload runs a processing pass that fills two holders, keeps the composed
 * image only when the outcome is Uploaded with a report, and scales it to at most 1600 pixels
 * wide. The input bitmap is recycled after processing whether it succeeds or throws, so callers
 * must not reuse it. thumbnail draws a square crop onto a fixed 168-pixel bitmap, and scan sends a
 * combined page through a serializer and turns an EmptyMessageException into FailedUpload.
 */
package app.documents

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.imaging.PathBuilder
import app.network.ApiClient
import app.ui.MultiTypeHolder
import app.text.TextHolder
import notifications.TaggedHolder
import kotlin.math.roundToInt

object BitmapProcessor {
    private const val MAX_DIMENSION = 1600

    suspend fun upload(bitmap: Bitmap?): Page? {
        if (bitmap == null) {
            return null
        }

        // The holders are filled by process and read afterward; decoder starts as an empty string
        // so its later value read at the return has a String to hold.
        val comps = PathBuilder(1, false)
        val decoder = TextHolder(1, false)
        decoder.value = ""

        val result =
            try {
                MultiTypeHolder(1, comps, decoder)
                    .process(bitmap, bb.w_2.f, "attachment", false, null)
            } catch (t: Throwable) {
                bitmap.recycle()
                throw t
            }

        bitmap.recycle()
        // A pass that set no composed bitmap yields null.
        val composed = comps.value as Bitmap? ?: return null
        val report = result.report
        if (result.outcome is Uploaded && report != null) {
            val final =
                if (composed.width > MAX_DIMENSION) {
                    // Keeps the aspect ratio, so 3200×2400 becomes 1600×1200; a very flat 16000×4
                    // image rounds to 0 and is raised to 1.
                    val height = (composed.height.toDouble() * MAX_DIMENSION / composed.width).roundToInt()
                    val scaled = Bitmap.createScaledBitmap(composed, MAX_DIMENSION, height.coerceAtLeast(1), true)
                    // createScaledBitmap can return the same instance, which must not be recycled.
                    if (scaled != composed) {
                        composed.recycle()
                    }
                    scaled
                } else {
                    composed
                }

            return Page(final, report, decoder.value as String)
        }

        // Any other outcome, or a missing report, frees the composed bitmap and gives null.
        composed.recycle()
        return null
    }

    fun thumbnail(bitmap: Bitmap): Bitmap? =
        runCatching {
            // Uses the top-left square of the shorter side, so 400×300 crops 300×300 from the
            // origin before scaling to 168×168; any failure returns null.
            val side = minOf(bitmap.width, bitmap.height)
            val result = Bitmap.createBitmap(168, 168, Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(bitmap, Rect(0, 0, side, side), Rect(0, 0, 168, 168), Paint(Paint.FILTER_BITMAP_FLAG))
            result
        }.getOrNull()

    suspend fun scan(
        client: ApiClient,
        page: CombinedPage,
    ): Pair<*, *> =
        try {
            TaggedHolder(1, AcceptedFactSerializer(client, 4))
                .uploadBitmap(page.image, page.report, page.text, page.pageCount) as Pair<*, *>
        } catch (e: EmptyMessageException) {
            throw FailedUpload("")
        }
}
