// A stand-in for the framework's PDF rendering (android.graphics.pdf.PdfRenderer and its Page), not the real one:
// Robolectric has no PDF renderer (pdfium is the phone's), so these Robolectric shadows, named in
// robolectric.properties for the tests and the start runner, hand the document on to Debian's poppler-utils:
// `pdfinfo` for the page count and a page's size in points, `pdftoppm` to draw a page at the bitmap's size.
// The app's own code (PdfPageProcessor.renderPdfPages and decodePage, PdfInfoLoader) then runs unchanged.
package stubs.pdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Runs a poppler tool and gives its standard output; a failure (not a PDF, a bad page) is an IOException. */
private fun poppler(vararg command: String): ByteArray {
    val process = ProcessBuilder(*command).redirectError(ProcessBuilder.Redirect.DISCARD).start()
    val out = process.inputStream.use { it.readBytes() }
    if (process.waitFor() != 0) throw IOException("file not in PDF format or corrupted")
    return out
}

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var realObject: PdfRenderer

    /** The document, copied from the caller's descriptor (which stays the caller's to close). */
    lateinit var file: File
    private var pageCount = 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        // Read from offset 0 whatever the descriptor's position (the app's copy leaves it at the end).
        val channel = FileInputStream(input.fileDescriptor).channel
        val bytes = ByteBuffer.allocate(channel.size().toInt())
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position().toLong()) > 0) continue
        file = File.createTempFile("pdf-stand-in", ".pdf").apply { deleteOnExit(); writeBytes(bytes.array()) }
        val info = String(poppler("pdfinfo", file.path))
        pageCount = Regex("(?m)^Pages:\\s+(\\d+)").find(info)!!.groupValues[1].toInt()
    }

    @Implementation
    protected fun getPageCount(): Int = pageCount

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page {
        if (index < 0 || index >= pageCount) throw IllegalArgumentException("Invalid page index")
        return ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, realObject),
            ClassParameter.from(Int::class.javaPrimitiveType, index),
        )
    }

    @Implementation
    protected fun close() {
        file.delete()
    }
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {
    private lateinit var file: File
    private var index = 0
    private var width = 0
    private var height = 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {
        file = Shadow.extract<ShadowPdfRenderer>(renderer).file
        this.index = index
        // "Page    1 size: 595.276 x 841.89 pts (A4)": the framework gives whole points.
        val page = "${index + 1}"
        val info = String(poppler("pdfinfo", "-f", page, "-l", page, file.path))
        val size = Regex("size:\\s+([\\d.]+) x ([\\d.]+) pts").find(info)!!.groupValues
        width = size[1].toDouble().toInt()
        height = size[2].toDouble().toInt()
    }

    @Implementation
    protected fun getIndex(): Int = index

    @Implementation
    protected fun getWidth(): Int = width

    @Implementation
    protected fun getHeight(): Int = height

    /** Draws the whole page over the whole [bitmap] (the app passes no clip and no transform). */
    @Implementation
    protected fun render(bitmap: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
        if (destClip != null || transform != null) throw UnsupportedOperationException("the stand-in draws whole pages only")
        val page = "${index + 1}"
        val png = poppler("pdftoppm", "-f", page, "-l", page, "-scale-to-x", "${bitmap.width}", "-scale-to-y", "${bitmap.height}", "-png", file.path)
        Canvas(bitmap).drawBitmap(BitmapFactory.decodeByteArray(png, 0, png.size), 0f, 0f, null)
    }

    @Implementation
    protected fun close() {}
}
