/*
 * Sums the intrinsic sizes of two sources: each of the four size queries asks first and then
 * second with the same arguments and returns the total. Equality compares both parts, and toString
 * renders them as a sum.
 */
package app.measure

import unit.Density
import unit.LayoutDirection

/** Sums the sizes reported by two sources. */
class CombinedMeasurer(
    val first: IntrinsicSizes,
    val second: Measurer
) : IntrinsicSizes {
    /**
     * Plain Int addition with no clamping: 10 and 24 give 34, while values near Int.MAX_VALUE wrap
     * to a negative result. The other three queries add the same way.
     */
    override fun minWidth(density: Density, layoutDirection: LayoutDirection): Int {
        val width1 = first.minWidth(density, layoutDirection)
        val width2 = second.minWidth(density, layoutDirection)
        return width1 + width2
    }

    override fun minHeight(density: Density, layoutDirection: LayoutDirection): Int {
        val height1 = first.minHeight(density, layoutDirection)
        val height2 = second.minHeight(density, layoutDirection)
        return height1 + height2
    }

    override fun maxWidth(density: Density): Int {
        val width1 = first.maxWidth( density)
        val width2 = second.maxWidth(density)
        return width1 + width2
    }

    override fun maxHeight(density: Density): Int {
        val height1 = first.maxHeight(density)
        val height2 = second.maxHeight(density)
        return height1 + height2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedMeasurer) return false
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int = second.source.hashCode() * 31 + first.hashCode()

    override fun toString(): String = "($first + $second)"
}
