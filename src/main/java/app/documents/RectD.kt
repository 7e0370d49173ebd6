/*
 * Double-precision rectangle with a height and a bounding union.
 */
package app.documents

import kotlin.math.max
import kotlin.math.min

data class RectD(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double,
) {
    val height: Double
        get() = bottom - top

    /**
     * Smallest rectangle covering both: (0,0,2,2) union (1,1,3,4) gives (0,0,3,4).
     */
    infix fun union(other: RectD): RectD =
        RectD(
            min(left, other.left),
            min(top, other.top),
            max(right, other.right),
            max(bottom, other.bottom),
        )
}
