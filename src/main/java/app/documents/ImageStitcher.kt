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
        val VERTICAL = ImageStitcher { images ->
            val (width, heights) = PdfPageProcessor.scaleToCommonWidth(ArrayList(images.map { it.width to it.height }))
                ?: return@ImageStitcher null
            val out = Bitmap.createBitmap(width, heights.sum(), Bitmap.Config.ARGB_8888)
            out.eraseColor(Color.WHITE)
            val canvas = Canvas(out)
            var top = 0
            images.forEachIndexed { i, image ->
                canvas.drawBitmap(image, null, Rect(0, top, width, top + heights[i]), Paint(Paint.FILTER_BITMAP_FLAG))
                top += heights[i]
            }
            out
        }
    }
}
