package app.documents

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

class JpegCompressAction(
    private val variant: Int,
    private val image: Bitmap,
) {
    // Variant 0 encodes the image as JPEG (null on failure); the others hand back the image itself.
    suspend fun run(): Any? {
        return when (variant) {
            0 -> runCatching {
                val buffer = ByteArrayOutputStream()
                // Quality is 80 of 100. A false return from compress becomes null, the same as a
                // thrown exception.
                val ok = image.compress(Bitmap.CompressFormat.JPEG, 80, buffer)
                if (ok) {
                    buffer.toByteArray()
                } else {
                    null
                }
            }.getOrNull()
            else -> image
        }
    }
}
