/*
 * Stateless size failure reached through INSTANCE; all TooLargeError objects are equal, share one
 * fixed hash so equals and hashCode agree, and report a fixed message.
 */
package app.documents;

public final class TooLargeError extends OcrException {
    public static final TooLargeError INSTANCE;

    @Override
    public boolean equals(Object object0) {
        if(this != object0) {
            return object0 instanceof TooLargeError ? true : false;
        }
        return true;
    }

    @Override
    public String getMessage() {
        return "This file is too large to send.";
    }

    @Override
    public int hashCode() {
        return 1300123983;
    }

    @Override
    public String toString() {
        return "TooLarge";
    }

    static {
        INSTANCE = new TooLargeError();
    }
}
