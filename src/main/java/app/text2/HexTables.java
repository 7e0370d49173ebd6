/*
 * Fills lookup tables for hex formatting and parsing once, in static initializers at class load.
 * One table maps a byte to its two lowercase hex characters, and another maps a character code
 * below 256 to its digit value.
 */
package app.text2;

/**
 * Hex-digit lookup tables.
 */
public abstract class HexTables {

    /**
     * Each entry packs the high-nibble character into bits 8-15 and the low-nibble character into
     * bits 0-7. For example, 0xA5 gives 'a' (97) << 8 | '5' (53) = 24885.
     */
    public static final int[] lowerHexPairs = new int[256];

    static {
        for (int i = 0; i < 256; ++i)
            lowerHexPairs[i] = ("0123456789abcdef".charAt(i >> 4) << 8) | ("0123456789abcdef".charAt(i & 0xF));
    }

    static {
        int[] upperHexPairs = new int[256];
        for (int i = 0; i < 256; ++i)
            upperHexPairs[i] = ("0123456789ABCDEF".charAt(i >> 4) << 8) | ("0123456789ABCDEF".charAt(i & 0xF));
    }

    static {
        int[] hexDigitValues = new int[256];
        for (int i = 0; i < 256; ++i) hexDigitValues[i] = -1;
        for (int i = 0; i < "0123456789abcdef".length(); ++i)
            hexDigitValues["0123456789abcdef".charAt(i)] = i;
        for (int i = 0; i < "0123456789ABCDEF".length(); ++i)
            hexDigitValues["0123456789ABCDEF".charAt(i)] = i;
    }

    public static final long[] hexDigitLongValues = new long[256];

    static {
        // Every slot starts at -1 so that non-hex characters can be detected. Then '0'-'9',
        // 'a'-'f' and 'A'-'F' get the values 0 to 15, so 'B' maps to 11.
        for (int i = 0; i < 256; ++i) hexDigitLongValues[i] = -1L;
        for (int i = 0; i < "0123456789abcdef".length(); ++i)
            hexDigitLongValues["0123456789abcdef".charAt(i)] = i;
        for (int i = 0; i < "0123456789ABCDEF".length(); ++i)
            hexDigitLongValues["0123456789ABCDEF".charAt(i)] = i;
    }
}
