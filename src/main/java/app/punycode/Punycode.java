/*
 * Holds Punycode helpers: the ACE prefix, the bias adaptation and the mapping from digit to basic
 * code point.
 */
package app.punycode;

import bytes.ByteSequence;

import encoding.FilterType;

public abstract class Punycode {

    // Prefix that marks an encoded label.
    public static final ByteSequence ACE_PREFIX;

    static {
        ByteSequence empty = ByteSequence.EMPTY;
        ACE_PREFIX = FilterType.fromString("xn--");
    }

    // RFC 3492 bias adaptation.
    public static int adaptBias( int delta,  final int numPoints,  final boolean isFirstTime) {
        // The first adaptation divides by 700, later ones by 2, and the result is then scaled up
        // by the point count.
        delta = isFirstTime ? delta / 700 : delta / 2;
        delta += delta / numPoints;

        int k = 0;
        // Example: delta 700000, one point, first time gives 2000, then 57 with k 36, returning 36
        // + 2052/95 = 57.
        while ( delta > 455) {
            delta /= 35;
            k += 36;
        }

        return k + ((delta * 36) / (delta + 38));
    }

    // Maps a digit 0..35 to 'a'..'z' or '0'..'9'.
    public static int digitToBasic( final int digit) {
        // Values 36 or above throw; digits 26 to 35 add 22, so 26 gives '0'.
        if (digit >= 26) {
            if (digit >= 36) {
                throw new IllegalStateException("unexpected digit: " + digit);
            }
            return digit + 22;
        } else {
            return digit + 97;
        }
    }
}
