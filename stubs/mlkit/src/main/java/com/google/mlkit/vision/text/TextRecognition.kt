// Stand-in for ML Kit's text recognition (com.google.mlkit:text-recognition), not the real library:
// ML Kit's models don't run on the JVM. It keeps the members the app calls (TextRecognition.getClient,
// TextRecognizer.process/close, Text with its blocks, lines and elements, their boxes, corner points and
// confidence) and hands the image on to Debian's tesseract (`tesseract IMAGE - tsv`, package
// tesseract-ocr), so the app reads the real text of the given picture.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import java.io.File

interface TextRecognizerOptionsInterface {
    val language: String
}

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = TextRecognizer(options.language)
}

class TextRecognizer internal constructor(private val language: String) : Closeable {
    /** Runs tesseract on the image at once; the task is already complete (or failed) when returned. */
    fun process(image: InputImage): Task<Text> = try {
        Tasks.forResult(read(image.bitmapInternal))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    override fun close() {}

    private fun read(bitmap: Bitmap): Text {
        val png = File.createTempFile("ocr", ".png")
        try {
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // One thread: on a busy machine tesseract's OpenMP threads make it many times slower.
            val process = ProcessBuilder("tesseract", png.path, "-", "-l", language, "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD).apply { environment()["OMP_THREAD_LIMIT"] = "1" }.start()
            val tsv = process.inputStream.bufferedReader().readLines()
            if (process.waitFor() != 0) throw IllegalStateException("tesseract failed on the page")
            return parse(tsv)
        } finally {
            png.delete()
        }
    }

    // TSV columns: level page block par line word left top width height conf text; level 5 is a word.
    private fun parse(tsv: List<String>): Text {
        val lines = LinkedHashMap<List<String>, MutableList<Text.Element>>()
        for (row in tsv.drop(1)) {
            val c = row.split('\t')
            if (c.size < 12 || c[0] != "5" || c[11].isBlank()) continue
            val (x, y, w, h) = c.subList(6, 10).map { it.toInt() }
            val box = Rect(x, y, x + w, y + h)
            lines.getOrPut(c.subList(1, 5)) { ArrayList() } += Text.Element(c[11], box, corners(box), c[10].toFloat() / 100f)
        }
        val blocks = lines.entries.groupBy { it.key.subList(0, 2) }.values.map { entries ->
            Text.TextBlock(entries.map { (_, words) ->
                val box = Rect(words[0].boundingBox).apply { words.forEach { union(it.boundingBox) } }
                Text.Line(words.joinToString(" ") { it.text }, box, corners(box), words.map { it.confidence }.average().toFloat(), words)
            })
        }
        return Text(blocks)
    }

    private fun corners(r: Rect) =
        arrayOf(Point(r.left, r.top), Point(r.right, r.top), Point(r.right, r.bottom), Point(r.left, r.bottom))
}

class Text(val textBlocks: List<TextBlock>) {
    val text: String get() = textBlocks.joinToString("\n") { it.text }

    class TextBlock(val lines: List<Line>) {
        val text: String get() = lines.joinToString("\n") { it.text }
    }

    class Line(val text: String, val boundingBox: Rect, val cornerPoints: Array<Point>, val confidence: Float, val elements: List<Element>)

    class Element(val text: String, val boundingBox: Rect, val cornerPoints: Array<Point>, val confidence: Float)
}
