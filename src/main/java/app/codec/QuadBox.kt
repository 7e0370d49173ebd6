package app.codec

import app.documents.PointD
import app.documents.RectD
import kotlin.math.hypot

/** The axis-aligned box around an OCR quad's corners; null for a missing or empty quad. */
internal fun parseBox(quad: List<PointD>?): RectD? {
    if (quad.isNullOrEmpty()) return null
    return RectD(quad.minOf { it.x }, quad.minOf { it.y }, quad.maxOf { it.x }, quad.maxOf { it.y })
}

/**
 * The text height a four-corner quad (top-left, top-right, bottom-right, bottom-left) measures along its
 * sides, which a skewed line's box overstates; null for any other quad.
 */
internal fun parseConfidence(quad: List<PointD>?): Double? {
    if (quad == null || quad.size != 4) return null
    return (hypot(quad[0].x - quad[3].x, quad[0].y - quad[3].y) + hypot(quad[1].x - quad[2].x, quad[1].y - quad[2].y)) / 2
}
