/*
 * Page operations over an untyped source: rendering with pixel boxes, bitmap loading, page
 * counting, suspendable text recognition, and encoding to bytes.
 */
package app.documents;

import android.graphics.Bitmap;

import java.util.List;

public interface OcrEngine {
    Bitmap renderPage(Object source, List<PixelBox> turn);

    Bitmap loadBitmap(Object source);

    int countPages(Object source);

    Object recognizeText(Object frame, kotlin.coroutines.Continuation<Object> frameOnly);

    byte[] encodePage(Object file);
}
