package app.documents

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's branches of the merged suspend lambdas app/ui/StitchCoroutine.kt (variants 1 and 3) and
 * app/ui/SuspendBlock.kt (entries 5 and 6), moved here: PageProcessor.STITCHER.stitch is
 * PdfPageProcessor.stitchPages, Stitcher::stitch is ImageStitcher.VERTICAL, PageRecognizer.recognize
 * is PdfPageProcessor.readPage (its page's content the covered image), DocumentDecoder.decode/reopen
 * are PdfPageProcessor.renderPdfPages/copyUriToMemfd.
 */
object PageStitching {

    /** StitchCoroutine variant 1: [pages] (each gives its page's picture) stitched into one. */
    @JvmStatic
    suspend fun stitch(pages: ArrayList<suspend () -> Bitmap>, formats: Set<String>): CombinedPage? {
        var error: Throwable? = null
        // Page bitmaps produced during stitching are gathered here so they can be
        // recycled afterwards.
        val bitmaps = ArrayList<Any?>()
        var stitched: CombinedPage? = null
        try {
            val stitcher = PdfPageProcessor.imageProcessor
            stitched = stitcher.stitchPages(pages, formats, { page -> collect(bitmaps, page) }, ImageStitcher.VERTICAL)
        } catch (e: Throwable) {
            error = e
        }
        // The collected page bitmaps are released whether or not stitching succeeded
        for (index in 0 until bitmaps.size) {
            (bitmaps[index] as Bitmap).recycle()
        }
        // A failure is rethrown only after the page bitmaps have been recycled.
        if (error != null) {
            throw error
        }
        return stitched
    }

    /** SuspendBlock entry 5: one page read, its picture kept in [receiver]. */
    @JvmStatic
    suspend fun collect(receiver: ArrayList<Any?>, p1: suspend () -> Any?): Page? {
        // The bitmap is produced by invoking p1 here, and content is collected only for
        // recognized pages; otherwise this returns null.
        val bitmap = p1.invoke() as Bitmap
        val page = PdfPageProcessor.imageProcessor.readPage(bitmap)
        if (page != null) {
            receiver.add(page.image)
        }
        return page
    }

    /**
     * StitchCoroutine variant 3: the first of [second] that decodes (entry 6 with decodeParam 1, the
     * first page; written there as a Bitmap, renderPdfPages gives the list of rendered pages).
     */
    @JvmStatic
    suspend fun firstReadable(second: List<*>, third: Context?): ArrayList<Bitmap>? {
        // An empty list yields null without decoding anything.
        val iterator = second.iterator()
        var bitmap: ArrayList<Bitmap>? = null
        // Tries each file in turn until one of them decodes
        while (iterator.hasNext()) {
            val uri = iterator.next() as Uri?
            // Decoding runs on the IO path. A null result means this file could not be
            // used.
            val decoded = withContext(Dispatchers.IO) { decode(1, third!!, uri!!) }
            // A non-null result ends the search. A null result continues with the remaining files.
            bitmap = decoded
            if (bitmap != null) {
                break
            }
        }
        return bitmap
    }

    /** SuspendBlock entry 6: the document at [uri] decoded, retried once from a memory copy. */
    @JvmStatic
    fun decode(decodeParam: Int, context: Context, uri: Uri): ArrayList<Bitmap>? {
        var decoded: ArrayList<Bitmap>? = null
        // Any exception from opening the descriptor becomes null, and the block then
        // returns null without decoding.
        val descriptor = runCatching { context.contentResolver.openFileDescriptor(uri, "r") }.getOrNull()
        if (descriptor != null) {
            try {
                try {
                    // The same decodeParam is used for the first attempt and for the
                    // retry.
                    decoded = PdfPageProcessor.renderPdfPages(descriptor, decodeParam)
                } catch (e: IllegalArgumentException) {
                    // Retry with a freshly opened descriptor on Android 11 and later
                    if (Build.VERSION.SDK_INT >= 30) {
                        val reopened = PdfPageProcessor.copyUriToMemfd(context, uri)
                        if (reopened != null) {
                            decoded = PdfPageProcessor.renderPdfPages(reopened, decodeParam)
                        }
                    }
                }
            } catch (e: Exception) {
                // decoding failures yield null
            } catch (e: OutOfMemoryError) {
                // decoding failures yield null
            }
        }
        // This is null when the descriptor could not be opened, decoding threw, or the
        // retry was skipped or could not reopen the uri.
        return decoded
    }
}
