package app.documents

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The picture load that ImageUtils.decodeImage runs on the IO dispatcher (kind 0): the picked file
 * decoded and turned upright by its EXIF orientation (ImageUtils.exifOrientationMatrix); null when it is
 * not a picture.
 */
class LetterCoroutine(
    private val context: Context,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val resolver = context.contentResolver
        val image = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val orientation = runCatching {
            resolver.openInputStream(uri)?.use { ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }
        }.getOrNull() ?: ExifInterface.ORIENTATION_NORMAL
        val matrix = ImageUtils.exifOrientationMatrix(orientation)
        if (matrix.isIdentity) return image
        return Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
    }
}
