/*
 * Merges two IntrinsicSizes so that each of the four size queries asks both sides with the same
 * arguments and returns the larger answer. Equality and hashing depend on which side is which.
 */
package app.measure

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Union of two sizes: every side is the larger of the two values.
class IntrinsicMaxPair(
    val first: IntrinsicSizes,
    val maxIntrinsicHeight: IntrinsicSizes,
) : IntrinsicSizes {
    /**
     * Example: if first reports 40 and maxIntrinsicHeight reports 60 for the same density and
     * direction, the result is 60.
     */
    override fun minIntrinsicWidth(density: Density, layoutDirection: LayoutDirection): Int =
        java.lang.Math.max(
            first.minIntrinsicWidth(density, layoutDirection),
            maxIntrinsicHeight.minIntrinsicWidth(density, layoutDirection)
        )

    override fun minIntrinsicHeight(density: Density, layoutDirection: LayoutDirection): Int =
        java.lang.Math.max(
            first.minIntrinsicHeight(density, layoutDirection),
            maxIntrinsicHeight.minIntrinsicHeight(density, layoutDirection)
        )

    override fun maxMinIntrinsicWidth(density: Density): Int =
        java.lang.Math.max(first.maxMinIntrinsicWidth(density), maxIntrinsicHeight.maxMinIntrinsicWidth(density))

    override fun maxMinIntrinsicHeight(density: Density): Int =
        java.lang.Math.max(first.maxMinIntrinsicHeight(density), maxIntrinsicHeight.maxMinIntrinsicHeight(density))

    /**
     * Order matters here: a pair with its sides swapped is not equal, even though every size query
     * would give the same answers.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is IntrinsicMaxPair &&
            other.first == first && other.maxIntrinsicHeight == maxIntrinsicHeight)

    /**
     * Both sides feed the hash, matching equals, and the weighting usually makes a swapped pair
     * hash differently.
     */
    override fun hashCode(): Int =
        first.hashCode() + 31 * maxIntrinsicHeight.hashCode()

    override fun toString(): String = "($first ∪ $maxIntrinsicHeight)"
}
