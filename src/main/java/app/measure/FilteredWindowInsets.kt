/*
 * Wraps another e3_2 and forwards each of its four side queries only when the matching bit of the
 * side mask is set, returning 0 otherwise. The two horizontal queries pick their bit from the
 * layout direction, while the other two always test fixed bits. Equality, hashing and the text
 * form all depend on both the wrapped insets and the mask.
 */
package app.measure

// Reports an inset side only when its flag is set in [sides].
class FilteredWindowInsets(
    @JvmField val insets: e3_2,
    @JvmField val sides: Int,
) : e3_2 {
    override fun a(c: r3.c_2, m: r3.m_2): Int =
        if (sides and (if (m == r3.m_2.Ltr) 8 else 2) != 0) {
            insets.a(c, m)
        } else {
            0
        }

    override fun b(c: r3.c_2, m: r3.m_2): Int =
        if (sides and (if (m == r3.m_2.Ltr) 4 else 1) != 0) {
            insets.b(c, m)
        } else {
            0
        }

    override fun c(c: r3.c_2): Int =
        if (sides and 0x10 != 0) insets.c(c) else 0

    override fun d(c: r3.c_2): Int =
        if (sides and 0x20 != 0) insets.d(c) else 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilteredWindowInsets) return false

        return insets == other.insets && sides == other.sides
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + sides.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("(")
        append(insets)
        append(" only ")
        val sideNames = StringBuilder()
        // Names are appended in this fixed order, whatever order the bits were combined in.
        if ((sides and g_2.g) == g_2.g) g_2.F(sideNames, "Start")
        if ((sides and g_2.i) == g_2.i) g_2.F(sideNames, "Left")
        if ((sides and 0x10) == 16) g_2.F(sideNames, "Top")
        if ((sides and g_2.h) == g_2.h) g_2.F(sideNames, "End")
        if ((sides and g_2.j) == g_2.j) g_2.F(sideNames, "Right")
        if ((sides and 0x20) == 32) g_2.F(sideNames, "Bottom")
        append("WindowInsetsSides(" + sideNames.toString() + ")")
        append(")")
    }
}
