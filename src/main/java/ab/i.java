/*
 * Unchecked Error subclass carrying a message and, optionally, a cause.
 */
package ab;

public final class i extends Error {
    public i(String message) {
        super(message);
    }

    public i(String message, Throwable cause) {
        super(message, cause);
    }
}
