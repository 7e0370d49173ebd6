package app.punycode;

import support.Marker;

public abstract class CodePointReader {

    public static final Marker EMPTY_MARKER;

    static {
        EMPTY_MARKER = new Marker(1);
    }

    // Combines the characters at offset and offset + 1 as the high and low 7-bit halves of one value.
    public static final int readCharPair( final int offset,  final String string) {
        // Needs offset + 1 < length. Example: chars 1 and 5 give (1 << 7) + 5 = 133.
        return (string.charAt(offset) << 7) + string.charAt(offset + 1);
    }
}
