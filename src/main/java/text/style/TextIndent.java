package text.style;

import app.agent.db_2;

/**
 * The text indentation.
 */
public final class TextIndent {
    public static final TextIndent None;

    /**
     * The amount of indentation of the first line.
     */
    public final long firstLine;

    /**
     * The amount of indentation for all the lines except the first one.
     */
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) other;
        // Both fields compare through r3.o_2.a, not plain ==.
        if (!r3.o_2.a(firstLine, textIndent.firstLine)) {
            return false;
        }
        if (!r3.o_2.a(restLine, textIndent.restLine)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        r3.p_2[] types = r3.o_2.b;
        int result = Long.hashCode(firstLine);
        result = result * 31;
        // Field order counts. Since Long.hashCode(1) is 1 and Long.hashCode(2) is 2, (1, 2) hashes
        // to 33 but (2, 1) hashes to 63.
        return result + Long.hashCode(restLine);
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
    public final String toString() {
        // Each field is formatted by r3.o_2.d rather than printed as a raw long.
        return "TextIndent(firstLine=" + r3.o_2.d(firstLine) + ", restLine=" + r3.o_2.d(restLine) + ')';
    }

    static {
        None = new TextIndent(db_2.b(0), db_2.b(0));
    }
}
