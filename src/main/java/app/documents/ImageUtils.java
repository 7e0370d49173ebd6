/*
 * Provides a set of accepted image MIME types, a Matrix that undoes an EXIF orientation, and a
 * suspending loader that runs LetterCoroutine with a context and uri on the IO dispatcher. The set
 * and the matrix are plain values; only the loader needs a Continuation.
 */
package app.documents;

import android.content.Context;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import kotlin.collections.SetsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

import java.util.Set;

import kotlinx.coroutines.BuildersKt;

// Helpers for gallery images: the supported MIME types, EXIF orientation handling and loading.
public final class ImageUtils {

    // MIME allowlist for picked images.
    public static final Set supportedMimeTypes = SetsKt.setOf(new String[]{
        "image/jpeg", "image/png", "image/heif", "image/heic", "image/webp"
    });

    // Rotation/flip matrix for an EXIF orientation, so a photo displays upright.
    public static final Matrix exifOrientationMatrix(final int orientation) {
        // A new Matrix is the identity, so ORIENTATION_NORMAL, ORIENTATION_UNDEFINED or any
        // unknown value returns no transform.
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180.0f);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                // setRotate replaces the matrix and postScale applies after it. A 180-degree turn
                // followed by a horizontal mirror equals a vertical flip, since scale(-1,-1) then
                // scale(-1,1) gives scale(1,-1).
                matrix.setRotate(180.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // Transpose is built as a 90-degree turn followed by a horizontal mirror;
                // transverse uses the same mirror after a -90-degree turn.
                matrix.setRotate(90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90.0f);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90.0f);
                matrix.postScale(-1.0f, 1.0f);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90.0f);
                break;
            default:
                break;
        }
        return matrix;
    }

    // Runs the image load for uri on the IO dispatcher.
    public static Object decodeImage(final Context context, final Uri uri, final Continuation continuation) {
        // Reading the field initialises DispatcherHolder.
        CoroutineContext defaultDispatcher = Dispatchers.getDefault();
        // withContext suspends the caller. Called from Java, it returns either the block's result
        // or the COROUTINE_SUSPENDED marker, and the caller must pass that marker through.
        return BuildersKt.withContext(Dispatchers.getIO(), new LetterCoroutine(
            context, uri, null, 0
        ), continuation);
    }
}
