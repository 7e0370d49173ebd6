/*
 * Draws the leading part of a fixed two-segment path scaled by the float halves of scope.d(). The
 * path is measured, and its first startFraction of length is copied into a second path. That
 * segment is passed to d_2.N with a width factor of 0.09 times scope.u(endFraction).
 */
package app.chat

import android.graphics.PathMeasure
import ui.modifiers.m_2
import ui.modifiers.v_2
import d2.d_2
import d2.h_2

internal class TrimmedPathDrawer(private val startFraction: Float, private val endFraction: Float) : (Any?) -> Unit {
    override fun invoke(drawScope: Any?) {
        val scope = drawScope as d_2
        val path = m_2.a()
        val bridgeXFraction = 0.55f
        val midYFraction = 0.92f
        val androidPath = path.a
        // The size packs the width in the high and the height in the low 32 bits
        androidPath.moveTo(0f, Float.fromBits(scope.d().and(4294967295L).toInt()) * bridgeXFraction)
        val controlX = 0.38f
        val controlY = 0.12f
        // Example: if the high bits hold 100f and the low bits 40f, the path starts at (0, 22) and
        // runs through (38, 36.8) to (100, 4.8).
        path.e(Float.fromBits(scope.d().shr(32).toInt()) * controlX, Float.fromBits(scope.d().and(4294967295L).toInt()) * midYFraction)
        path.e(Float.fromBits(scope.d().shr(32).toInt()), Float.fromBits(scope.d().and(4294967295L).toInt()) * controlY)
        val measure = PathMeasure()
        measure.setPath(androidPath, false)
        val segment = m_2.a()
        // A startFraction of 0.5 keeps the first half of the measured length, and 0 leaves the
        // segment empty.
        measure.getSegment(0f, measure.length * startFraction, segment.a, true)
        val brush = v_2.c
        val zero = 0f
        val strokeWidthPx = 0.09f
        d_2.N(scope, segment, brush, zero, h_2(strokeWidthPx * scope.u(endFraction), zero, 1, 1, null, 18), 52)
    }
}
