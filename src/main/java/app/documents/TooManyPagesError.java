/*
 * OCR failure recording a page count, equal to another only when the counts match.
 */
package app.documents;

public final class TooManyPagesError extends OcrException {
    public final int count;

    public TooManyPagesError(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object object0) {
        if(this != object0) {
            if(!(object0 instanceof TooManyPagesError)) {
                return false;
            }
            return this.count == ((TooManyPagesError)object0).count;
        }
        return true;
    }

    @Override
    public String getMessage() {
        // The message is fixed and omits count; only toString shows it, as in
        // TooManyPages(count=7).
        return "Scanlet reads up to 5 pages of a file.";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is the count: 7 hashes to 7.
        return Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("TooManyPages(count=").append(this.count).append(')').toString();
    }
}
