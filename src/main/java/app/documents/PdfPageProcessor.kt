/*
 * Turns PDFs and bitmaps into page images for redaction, text recognition and JPEG encoding. A
 * content URI is copied into an in-memory file descriptor and rendered by PdfRenderer under a
 * pixel cap. ML Kit's text lines and words are converted, with their corner points, into an
 * OcrPage. Redaction paints black boxes on a copy and keeps it only if sampled pixels confirm the
 * cover. stitchPages reads up to five pages and screens their joined text before stitching, then
 * sums their reports.
 */
package app.documents

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.system.Os
import android.system.OsConstants
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.util.Collections
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.tasks.await
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfPageProcessor : OcrEngine {

    /**
     * Casts source to Bitmap, so any other type throws ClassCastException; every override here
     * casts the same way.
     */
    override fun countPages(source: Any): Int {
        val bitmap = source as Bitmap
        return max(bitmap.width, bitmap.height)
    }

    override fun loadBitmap(source: Any): Bitmap? = copyToSoftware(source as Bitmap)

    override fun renderPage(source: Any, entities: List<PixelBox>): Bitmap? =
        applyRedactions(source as Bitmap, entities)

    override suspend fun recognizeText(source: Any): Any? = recognize(source as Bitmap)

    /**
     * Encodes at JPEG quality 80; gives null, never a partial array, when compress reports failure
     * or anything is thrown.
     */
    override fun encodePage(source: Any): ByteArray? {
        val bitmap = source as Bitmap
        return try {
            val baos = ByteArrayOutputStream()
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)) {
                null
            } else {
                baos.toByteArray()
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Leaves image untouched and paints on a mutable copy; a failed copy, any exception or a
     * failed isCovered check gives null.
     */
    fun applyRedactions(image: Bitmap, boxes: List<PixelBox>): Bitmap? {
        return runCatching {
            // runCatching is inline, so this return exits applyRedactions itself with null.
            val bitmap = image.copy(Bitmap.Config.ARGB_8888, true) ?: return null
            val canvas = Canvas(bitmap)
            val paint = Paint()
            paint.color = Color.BLACK
            paint.style = Paint.Style.FILL
            paint.isAntiAlias = false
            for (box in boxes) {
                canvas.drawRect(box.left.toFloat(), box.top.toFloat(), box.right.toFloat(), box.bottom.toFloat(), paint)
            }
            // getPixel throws for a box reaching past the bitmap, which runCatching turns into
            // null.
            if (isCovered(bitmap, boxes)) bitmap else null
        }.getOrNull()
    }

    /**
     * Transparent areas become white on the new bitmap; any Throwable, such as an out-of-memory
     * error, yields null.
     */
    fun copyToSoftware(source: Bitmap): Bitmap? = try {
        // A Canvas cannot draw from a HARDWARE bitmap, so such input is copied to ARGB_8888 first.
        val src = if (source.config == Bitmap.Config.HARDWARE) source.copy(Bitmap.Config.ARGB_8888, false) else source
        val dest = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        dest.eraseColor(Color.WHITE)
        Canvas(dest).drawBitmap(src, 0f, 0f, null)
        dest
    } catch (t: Throwable) {
        null
    }

    /**
     * Only the first page is rendered, on the IO dispatcher; null when the stream cannot be opened
     * or renderPdfPages declines the file.
     */
    suspend fun decodeUri(
        context: Context,
        uri: Uri
    ): Bitmap? {
        val pages = withContext(Dispatchers.IO) {
            val pfd = copyUriToMemfd(context, uri) ?: return@withContext null
            renderPdfPages(pfd, 1)
        }
        return pages?.firstOrNull()
    }

    /**
     * A fresh recognizer is created per call and closed in finally, so it is released even when
     * the task fails or the coroutine is cancelled.
     */
    suspend fun recognize(image: Bitmap): OcrPage {
        val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        try {
            val task = recognizer.process(InputImage.fromBitmap(image, 0))
            val result = task.await()
            return buildPageResult(result, image.width, image.height)
        } finally {
            recognizer.close()
        }
    }

    suspend fun <T> stitchPages(
        pages: ArrayList<T>,
        terms: Set<String>,
        read: suspend (T) -> Page?,
        stitch: ImageStitcher,
    ): CombinedPage {
        // Checked before reading so read never sees more than five pages.
        if (pages.size > 5) throw TooManyPagesError(pages.size)
        val results = pages.map { page ->
            val result = read(page) ?: throw NoTextError.INSTANCE
            if (result.text.isBlank()) throw NoTextError.INSTANCE
            result
        }
        val combinedText = results.joinToString("\n\n") { it.text }
        val screen = TermFilter.classify(combinedText, terms)
        // Screening precedes stitching: a declined or criminal result throws before any image is
        // combined.
        when (screen) {
            is Declined -> throw DocumentNotAllowed(screen.category)
            CriminalResult -> throw OutOfScopeError.INSTANCE
            NoMatchResult, is Allowed -> { }
        }
        // An empty pages list reaches screening with empty joined text and, unless rejected there,
        // fails here.
        if (results.isEmpty()) throw NoTextError.INSTANCE
        if (results.size > 5) throw TooManyPagesError(results.size)
        val stitched = stitch.combine(results.map { it.image })
            ?: throw FailedUpload("")
        // Every counter of every page report is summed into this one Report.
        val folded = Report(0, 0x20)
        for (report in results.map { it.report }) {
            folded.digitTokens += report.digitTokens
            folded.labelled += report.labelled
            folded.ibans += report.ibans
            folded.splitAcrossLines += report.splitAcrossLines
            folded.elfproefValid += report.elfproefValid
            folded.observations += report.observations
        }
        val combinedText2 = results.joinToString("\n\n") { it.text }
        return CombinedPage(stitched, folded, combinedText2, results.size)
    }

    companion object {
        @JvmField
        val pdfProcessor = PdfPageProcessor()

        @JvmField
        val imageProcessor = PdfPageProcessor()

        @JvmField
        val textProcessor = PdfPageProcessor()

        @JvmStatic
        fun copyUriToMemfd(context: Context, uri: Uri): ParcelFileDescriptor? {
            val input = context.contentResolver
                .openInputStream(uri) ?: return null
            val fd = Os.memfd_create("pdf", OsConstants.MFD_CLOEXEC)
            val out = try {
                // The raw memfd is closed right after duplication, so only the returned descriptor
                // keeps the file alive.
                ParcelFileDescriptor.dup(fd)
            } finally {
                Os.close(fd)
            }
            try {
                // The stream stays open: closing it would close the descriptor that is returned.
                val os = FileOutputStream(out.fileDescriptor)
                input.use { it.copyTo(os) }
                os.flush()
                // Rewinds after writing so a reader such as PdfRenderer starts at the first byte,
                // not the end.
                Os.lseek(out.fileDescriptor, 0L, OsConstants.SEEK_SET)
                return out
            } catch (t: Throwable) {
                out.close()
                throw t
            }
        }

        @JvmStatic
        fun renderPdfPages(descriptor: ParcelFileDescriptor, maxPages: Int): ArrayList<Bitmap>? {
            var renderer: PdfRenderer? = null
            try {
                renderer = try {
                    PdfRenderer(descriptor)
                } catch (e: IllegalArgumentException) {
                    throw e
                } catch (e: Exception) {
                    return null
                }
                val pageCount = renderer.pageCount
                if (pageCount <= 0 || pageCount > 20) return null
                val count = minOf(pageCount, maxPages)
                val out = ArrayList<Bitmap>(count)
                try {
                    for (i in 0 until count) {
                        renderer.openPage(i).use { page -> out.add(page.decodePage()) }
                    }
                } catch (t: Throwable) {
                    out.forEach { it.recycle() }
                    throw t
                }
                return out
            } finally {
                // Close errors are swallowed so they cannot replace the result or the exception in
                // flight.
                renderer?.let { runCatching { it.close() } }
                runCatching { descriptor.close() }
            }
        }

        /** Returns the largest width capped at 1600 and every height scaled to that width. */
        @JvmStatic
        fun scaleToCommonWidth(sizes: ArrayList<Pair<Int, Int>>): Pair<Int, List<Int>>? {
            // Example: sizes (2000, 1000) and (800, 600) give width 1600 and heights 800 and 1200;
            // max(1, ...) avoids dividing by a zero width and keeps each height at least 1.
            if (sizes.isEmpty()) return null
            val width = minOf(1600, sizes.maxOf { it.first })
            val heights = sizes.map { size ->
                max(1, (size.second.toDouble() * width / max(1, size.first)).roundToInt())
            }
            return Pair(width, heights)
        }

        @JvmStatic
        fun buildPageResult(result: Text, width: Int, height: Int): OcrPage {
            val lines = ArrayList<OcrLine>()
            for (block in Collections.unmodifiableList(result.textBlocks)) {
                val blockLines = synchronized(block) { block.lines }
                lines.addAll(blockLines.map { line ->
                    val text = line.text ?: ""
                    val corners = toCornerPoints(line.cornerPoints, line.boundingBox)
                    val elements = synchronized(line) { line.elements }
                    val words = elements.map { element ->
                        OcrWord(element.text ?: "", toCornerPoints(element.cornerPoints, element.boundingBox))
                    }
                    OcrLine(text, corners, words)
                })
            }
            return OcrPage(lines, width, height)
        }

        /** Samples the corners, edge midpoints and centre of every box; each sample must be black. */
        @JvmStatic
        fun isCovered(bitmap: Bitmap, boxes: List<PixelBox>): Boolean {
            for (box in boxes) {
                // Empty boxes are skipped, so an empty list or only empty boxes count as covered.
                if (box.right <= box.left || box.bottom <= box.top) continue
                // Example: left 10, right 20 gives x samples 10, 14 and 19; right is exclusive,
                // hence the minus 1.
                val xs = listOf(box.left, (box.left + box.right - 1) / 2, box.right - 1)
                val ys = listOf(box.top, (box.top + box.bottom - 1) / 2, box.bottom - 1)
                for (x in xs) {
                    for (y in ys) {
                        // Only RGB bits are compared, so alpha is ignored and a sample passes only
                        // when pure black.
                        if (bitmap.getPixel(x, y) and 0xFFFFFF != 0) return false
                    }
                }
            }
            return true
        }

        @JvmStatic
        fun toCornerPoints(points: Array<Point>?, rect: Rect?): List<PointD>? {
            if (points != null && points.size == 4) {
                return points.map { PointD(it.x.toDouble(), it.y.toDouble()) }
            }
            if (rect != null && !rect.isEmpty) {
                val left = rect.left.toDouble()
                val top = rect.top.toDouble()
                val right = rect.right.toDouble()
                val bottom = rect.bottom.toDouble()
                return listOf(
                    PointD(left, top),
                    PointD(right, top),
                    PointD(right, bottom),
                    PointD(left, bottom),
                )
            }
            return null
        }

        @JvmStatic
        fun PdfRenderer.Page.decodePage(): Bitmap {
            // 2.777... = 200 / 72: PDF points to 200 pixels per inch.
            val pageWidth = (width * 2.7777777777777777).roundToInt().coerceAtLeast(1)
            val pageHeight = (height * 2.7777777777777777).roundToInt().coerceAtLeast(1)
            val pixels = pageWidth.toLong() * pageHeight
            val maxPixels = 16777216L
            val fitWidth: Int
            val fitHeight: Int
            if (pixels > maxPixels) {
                // Scaling both sides by the square root of the area ratio keeps the aspect ratio;
                // e.g. 5556 x 5556 shrinks to about 4096 x 4096.
                val ratio = sqrt(maxPixels.toDouble() / pixels.toDouble())
                fitWidth = max(1, (pageWidth * ratio).toInt())
                fitHeight = max(1, (pageHeight * ratio).toInt())
            } else {
                fitWidth = pageWidth
                fitHeight = pageHeight
            }
            val bitmap = Bitmap.createBitmap(fitWidth, fitHeight, Bitmap.Config.ARGB_8888)
            // The white fill shows through wherever the page draws nothing.
            bitmap.eraseColor(Color.WHITE)
            render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            return bitmap
        }
    }
}
