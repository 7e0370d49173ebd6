package app.documents

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/** Joins a letter's page images into one (PdfPageProcessor.stitchPages). */
fun interface ImageStitcher {
    fun combine(images: List<Bitmap>): Bitmap?

    companion object {
        /** Pages one under the other, each scaled to the common width (PdfPageProcessor.scaleToCommonWidth). */
        @JvmField
        val VERTICAL = ImageStitcher { bitmaps ->
            // ActionDispatcher kind 0, moved here: the compiled form of this lambda.
            // runCatching catches any Throwable, including a failed allocation of the combined
            // bitmap, and returns null for it.
            runCatching {
                val items = bitmaps.map { bitmap -> Pair(bitmap.width, bitmap.height) }
                val size = PdfPageProcessor.scaleToCommonWidth(ArrayList(items))
                // A null target size means no combined bitmap is built.
                if (size == null) {
                    null
                } else {
                    val width = size.first
                    val heights = size.second
                    // The output is as tall as all the scaled heights together. For example,
                    // heights 400 and 600 give a 1000-pixel-tall bitmap.
                    val combined = Bitmap.createBitmap(width, heights.sum(), Bitmap.Config.ARGB_8888)
                    // Starts from white so any area no bitmap covers comes out white, not
                    // transparent.
                    combined.eraseColor(Color.WHITE)
                    val canvas = Canvas(combined)
                    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
                    var offset = 0
                    // zip stops at the shorter list, so extra bitmaps or heights are ignored.
                    bitmaps.zip(heights).forEach { (bitmap, height) ->
                        canvas.drawBitmap(bitmap, null, Rect(0, offset, width, offset + height), paint)
                        offset += height
                    }
                    combined
                }
            }.getOrNull()
        }
    }
}
