/*
 * Checked exception carrying an empty message string and no cause.
 */
package app.documents;

public final class EmptyMessageException extends Exception {
    public EmptyMessageException() {
        super("");
    }
}
