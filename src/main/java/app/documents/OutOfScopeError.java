/*
 * Stateless OCR failure exposed as the INSTANCE singleton; any two OutOfScopeError objects are
 * equal and share one constant hash, so equals and hashCode agree, and getMessage returns a fixed
 * refusal message.
 */
package app.documents;

public final class OutOfScopeError extends OcrException {
    public static final OutOfScopeError INSTANCE;

    @Override
    public boolean equals(Object object0) {
        if(this != object0) {
            return object0 instanceof OutOfScopeError ? true : false;
        }
        return true;
    }

    @Override
    public String getMessage() {
        return "Scanlet does not read documents about criminal matters.";
    }

    @Override
    public int hashCode() {
        return 1212478615;
    }

    @Override
    public String toString() {
        return "OutOfScope";
    }

    static {
        INSTANCE = new OutOfScopeError();
    }
}
