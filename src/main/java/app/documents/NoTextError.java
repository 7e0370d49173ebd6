/*
 * Stateless OCR failure used through the INSTANCE singleton; every NoTextError equals every other
 * and hashes to one constant, keeping equals and hashCode consistent, and its message is fixed
 * text.
 */
package app.documents;

public final class NoTextError extends OcrException {
    public static final NoTextError INSTANCE;

    @Override
    public boolean equals(Object object0) {
        if(this != object0) {
            return object0 instanceof NoTextError ? true : false;
        }
        return true;
    }

    @Override
    public String getMessage() {
        return "Scanlet could not find any text in this picture.";
    }

    @Override
    public int hashCode() {
        return -2043825258;
    }

    @Override
    public String toString() {
        return "NoText";
    }

    static {
        INSTANCE = new NoTextError();
    }
}
