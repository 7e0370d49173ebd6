package util;

/** The hash step of a data class's hashCode: adds a field's hash, then multiplies. */
public final class ReplacementTracker {
    private ReplacementTracker() {}

    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
