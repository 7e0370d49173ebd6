package app.documents

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.codec.TextBlockFormatter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One page as it leaves the phone: the numbers FieldExtractor finds are blacked out (applyRedactions,
 * which gives nothing rather than a partly covered picture), and the text is read again from the covered
 * picture, so what is sent is what the picture shows.
 */
suspend fun PdfPageProcessor.readPage(image: Bitmap): Page? {
    val page = loadBitmap(image) ?: return null
    val first = recognize(page)
    val found = FieldExtractor.analyzePage(first)
    if (found !is Redacted) return Page(page, found.report, TextBlockFormatter.layoutText(first))
    @Suppress("UNCHECKED_CAST")
    val covered = applyRedactions(page, found.boxes as List<PixelBox>) ?: throw FailedUpload("")
    return Page(covered, found.report, TextBlockFormatter.layoutText(recognize(covered)))
}

/**
 * A letter's pages (at most five, PdfPageProcessor.stitchPages) read one by one, their joined text
 * screened by TermFilter against the topics the user [granted], and stitched into one picture
 * (PageStitching.stitch, which frees the pages' pictures afterwards). A picture is loaded upright
 * (ImageUtils.decodeImage); a [pdf] gives its first page (PdfPageProcessor.decodeUri).
 */
suspend fun readLetter(context: Context, uris: List<Uri>, granted: Set<String>, pdf: Boolean = false): CombinedPage {
    val pages = ArrayList<suspend () -> Bitmap>(uris.map { uri ->
        suspend {
            val image = if (pdf) PdfPageProcessor.pdfProcessor.decodeUri(context, uri)
            else suspendCoroutineUninterceptedOrReturn<Any?> { ImageUtils.decodeImage(context, uri, it) } as Bitmap?
            image ?: throw NoTextError.INSTANCE
        }
    })
    return PageStitching.stitch(pages, granted)!!
}
