package app.codec

/**
 * Converts an unsigned 64-bit value stored in a [Long] to a double-precision floating point number.
 */
fun unsignedToDouble(l: Long): Double = (l ushr 11).toDouble() * (1 shl 11) + (l and 0x7FF).toDouble()

/**
 * Converts an unsigned 64-bit value stored in a [Long] to a string representation in the specified [radix].
 */
fun unsignedToString(radix: Int, n: Long): String {
    if (n >= 0)
        return n.toString(radix)

    // Divide the halved value so the division stays unsigned, then correct the remainder
    val radix = radix.toLong()
    // Halving with ushr makes the value non-negative so signed division works; the quotient may
    // then be one too small.
    var div = ((n ushr 1) / radix) shl 1
    var rem = n - div * radix
    // The remainder is below twice the radix, so one correction suffices. Example: n = -1, radix
    // 10 gives div 1844674407370955160 and rem 15, which is corrected to 1844674407370955161 and
    // 5.
    if (rem >= radix) {
        rem -= radix
        div += 1
    }

    // The remainder is below the radix, so it is a single digit.
    return div.toString(radix.toInt()) + rem.toString(radix.toInt())
}
