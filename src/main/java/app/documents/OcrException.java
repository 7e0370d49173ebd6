/*
 * Checked base for OCR failures; each subclass must supply its message.
 */
package app.documents;

public abstract class OcrException extends Exception {
    @Override
    public abstract String getMessage();
}
