/*
 * Suspendable text extraction from raw bytes with password arguments and a continuation.
 */
package app.documents;

public interface PdfTextExtractor {
    Object extractText(byte[] bytes, String passwordNeeded, String password, kotlin.coroutines.Continuation<Object> origin);
}
