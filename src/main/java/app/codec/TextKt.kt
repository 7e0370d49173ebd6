package app.codec

/**
 * Returns true if and only if the Character.type of the first code point
 * in [ch] is a Character.DECIMAL_DIGIT_NUMBER,
 * Character.LETTER_NUMBER, or Character.OTHER_NUMBER.
 */
internal fun isSeparator(ch: String): Boolean {
    // An empty string yields -1, so the function returns false instead of throwing.
    val cp = if (ch.isEmpty()) -1 else ch.codePointAt(0)
    if (cp >= 0) {
        val t = Character.getType(cp).toByte()
        // 9, 10 and 11 are the DECIMAL_DIGIT_NUMBER, LETTER_NUMBER and OTHER_NUMBER types.
        if (t == 9.toByte() || t == 10.toByte() || t == 11.toByte()) return true
    }
    return false
}

/**
 * Returns true if and only if the first code point in [ch] is alphabetic.
 */
internal fun isLetter(ch: String): Boolean {
    val cp = if (ch.isEmpty()) -1 else ch.codePointAt(0)
    return cp >= 0 && Character.isAlphabetic(cp)
}

/**
 * Splits [text] into text units according to its grapheme cluster boundaries by its code points.
 */
internal fun splitGraphemeClusters(text: String): ArrayList<String> {
    // A text yields at most one cluster per char, so its length is an upper bound.
    val result  = ArrayList<String>(text.length)
    var startPos = 0
    while (startPos < text.length) {
        // Move to the next character position
        var pos = startPos + Character.charCount(text.codePointAt(startPos))
        var endsWithZwj = false
        while (pos < text.length) {
            val charAt = text.codePointAt(pos)
            // If the character is a Unicode mark, a variation selector, a skin tone modifier,
            // a Zero-Width Joiner or follows a Zero-Width Joiner,
            // it is combined to previous character and rendered as one character.
            // Otherwise, characters are not rendered as one character.
            val charTypeAt = Character.getType(charAt).toByte()
            // The Character type constants are bytes, hence the toByte conversion above.
            if ((charTypeAt == Character.NON_SPACING_MARK) || (charTypeAt == Character.COMBINING_SPACING_MARK) ||
                (charTypeAt == Character.ENCLOSING_MARK) || charAt == 0x200D /* ZERO WIDTH JOINER */ ||
                // variation selectors
                (charAt in 0xFE00..0xFE0F) || (charAt in 0xE0100..0xE01EF) ||
                // skin tone modifiers fitzpatrick scale
                (charAt in 0x1F3FB..0x1F3FF) ||
                // the character right after a zero width joiner stays in the cluster
                endsWithZwj) {
                // The flag stays set only after a joiner, so exactly one following code point is
                // pulled in. For example, a character, a joiner and a character form one cluster.
                endsWithZwj = charAt == 0x200D
                pos += Character.charCount(charAt)
            } else break
        }
        result.add(text.substring(startPos, pos))
        startPos = pos
    }
    return result
}

/**
 * Returns true if the code point [ch] is a Unicode whitespace character.
 */
internal fun isWhitespaceCodePoint(ch: Int): Boolean {
    // The range stops at 0x200A, so the zero width space 0x200B is not whitespace here.
    return (ch in 0x09..0x0D) || ch == 0x20 || ch == 0x85 ||
            ch == 0xA0 || ch == 0x1680 || (ch in 0x2000..0x200A) ||
            ch == 0x2028 || ch == 0x2029 || ch == 0x202F ||
            ch == 0x205F || ch == 0x3000
}
