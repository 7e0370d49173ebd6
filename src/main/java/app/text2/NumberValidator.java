/*
 * Validates a floating-point literal without regex or parsing. It moves one index through sign,
 * hex or decimal digits, special words, exponent and suffix, and returns false as soon as a
 * required part is missing.
 */
package app.text2;

public abstract class NumberValidator extends NumericBase {

    /**
     * Regex-free check whether the string, with leading and trailing characters
     * up to ' ' ignored, is a floating-point literal (decimal, hex-float with a
     * binary exponent, or the specials "NaN" / "Infinity"), optionally followed
     * by an 'f' / 'd' suffix.
     *
     * Grammar:
     *   Sign? ( NaN | Infinity | HexFloat | SimpleFloat )
     *
     * Any trailing characters that are not part of the literal make it invalid.
     */
    public static final boolean isValidFloat(String $this$isValidFloat) {
        int lastIndex = $this$isValidFloat.length() - 1;
        // Characters at or below ' ' are trimmed from both ends by moving i and lastIndex. An
        // empty or all-blank string fails.
        int i = 0;
        while (i <= lastIndex && $this$isValidFloat.charAt(i) <= ' ') i++;
        if (i > lastIndex) return false;
        while (lastIndex > i && $this$isValidFloat.charAt(lastIndex) <= ' ') lastIndex--;
        int pos = i;
        // One optional sign is consumed. A lone sign leaves nothing to read and fails.
        if ($this$isValidFloat.charAt(pos) == '+' || $this$isValidFloat.charAt(pos) == '-') pos++;
        if (pos > lastIndex) return false;

        int startPos;
        boolean isHex = false;
        // "0x" or "0X" picks the hex path, since | 32 folds the case of 'X'. For "0x1.8p-2", the
        // digits stop at the 'p' at index 5, which becomes startPos.
        if ($this$isValidFloat.charAt(pos) == '0' && pos + 1 <= lastIndex
            && ($this$isValidFloat.charAt(pos + 1) | 32) == 'x') {
            pos += 2;
            int hexDigitsStart = pos;
            while (pos <= lastIndex) {
                int c = (int) $this$isValidFloat.charAt(pos);
                // Masking c - '0' to 16 bits makes smaller characters wrap to large values, so one
                // comparison checks the range. (c | 32) - 'a' does the same for a-f in either
                // case.
                if (!((c - '0' & 0xFFFF) < 10 || ((c | 32) - 'a' & 0xFFFF) < 6)) break;
                pos++;
            }
            boolean hexIntDigits = hexDigitsStart != pos;
            // A hex literal needs a binary exponent, so it cannot end after its digits.
            if (pos > lastIndex) return false;
            int hexFracDigits;
            boolean hexFracDigits1;
            if ($this$isValidFloat.charAt(pos) == '.') {
                pos++;
                int hexFracDigits2 = pos;
                while (pos <= lastIndex) {
                    int c = (int) $this$isValidFloat.charAt(pos);
                    if (!((c - '0' & 0xFFFF) < 10 || ((c | 32) - 'a' & 0xFFFF) < 6)) break;
                    pos++;
                }
                hexFracDigits1 = hexFracDigits2 != pos;
                hexFracDigits = pos;
            } else {
                hexFracDigits = pos;
                hexFracDigits1 = false;
            }
            boolean digitsAfterDot = hexIntDigits || hexFracDigits1;
            // Hex needs a digit on at least one side of the point and a character left over for
            // the 'p', so "0x.p1" fails.
            if (!digitsAfterDot || hexFracDigits > lastIndex) return false;
            isHex = true;
            startPos = hexFracDigits;
        } else {
            startPos = pos;
        }

        int cursor;
        if (!isHex) {
            int dec = startPos;
            while (dec <= lastIndex) {
                int c = (int) $this$isValidFloat.charAt(dec);
                if (!((c - '0' & 0xFFFF) < 10)) break;
                dec++;
            }
            boolean decIntDigits = startPos != dec;
            // Digits that reach the end, as in "42", leave cursor past lastIndex and are accepted
            // below.
            if (dec > lastIndex) {
                cursor = dec;
            } else {
                int afterDot;
                boolean decFracDigits;
                if ($this$isValidFloat.charAt(dec) == '.') {
                    dec++;
                    afterDot = dec;
                    while (afterDot <= lastIndex) {
                        int c = (int) $this$isValidFloat.charAt(afterDot);
                        if (!((c - '0' & 0xFFFF) < 10)) break;
                        afterDot++;
                    }
                    decFracDigits = dec != afterDot;
                } else {
                    afterDot = dec;
                    decFracDigits = false;
                }
                // With no digits at all, only NaN or Infinity can follow, picked by the remaining
                // length. For "-Infinity", afterDot is 1 and lastIndex is 8. A match counts only
                // if stringMatchesPattern returns afterDot.
                if (!decIntDigits && !decFracDigits) {
                    String specialWord = (lastIndex == afterDot + 2) ? "NaN"
                        : (lastIndex == afterDot + 7) ? "Infinity" : null;
                    cursor = specialWord != null && StringUtilsH.stringMatchesPattern($this$isValidFloat, specialWord, afterDot, false) == afterDot
                        ? lastIndex + 1 : -1;
                } else {
                    cursor = afterDot;
                }
            }
            if (cursor == -1) return false;
            if (cursor > lastIndex) return true;
        } else {
            cursor = startPos;
        }

        // cursor now names the first unread character, which must start the exponent: 'e' for
        // decimal, 'p' for hex.
        int e = cursor + 1;
        int lower = ((int) $this$isValidFloat.charAt(cursor)) | 32;
        if (lower != (isHex ? 'p' : 'e')) {
            // A decimal without an exponent may end in one 'f' or 'd'. In "1.5f", cursor is 3, so
            // e is 4, past lastIndex 3.
            if (!isHex && (lower == 'f' || lower == 'd')) return e > lastIndex;
            return false;
        }
        if (e > lastIndex) return false;
        if ($this$isValidFloat.charAt(e) == '+' || $this$isValidFloat.charAt(e) == '-') {
            e = cursor + 2;
            if (e > lastIndex) return false;
        }
        int expDigitsStart = e;
        while (e <= lastIndex) {
            int c = (int) $this$isValidFloat.charAt(e);
            if (!((c - '0' & 0xFFFF) < 10)) break;
            e++;
        }
        // The exponent needs at least one digit, so "1ef" is invalid.
        if (e == expDigitsStart) return false;
        // After the exponent digits, the text may end or carry exactly one 'f' or 'd', hex
        // included, so "0x1p3f" passes.
        if (e > lastIndex) return true;
        if (e == lastIndex) {
            int lc = ((int) $this$isValidFloat.charAt(e)) | 32;
            return lc == 'f' || lc == 'd';
        }
        return false;
    }
}
