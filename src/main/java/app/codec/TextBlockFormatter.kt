/*
 * Turns OCR page lines into plain text and joins short labels that sit on the same visual row.
 * Each line becomes a fragment whose corners are flipped vertically by page height. The page's
 * slant is estimated from long fragments, and centers are rotated by its negative so that rows lie
 * flat. Short fragments with close rotated y are joined left to right, while long fragments pass
 * through as their own lines.
 */
package app.codec

import app.documents.Fragment
import app.documents.OcrPage
import app.documents.PointD
import app.documents.RectD
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

object TextBlockFormatter {
    fun layoutText(page: OcrPage): String {
        val sourceHeight = page.height
        val initialFragments =
            page.lines.mapNotNull { line ->
                val text =
                    line.text.ifEmpty {
                        line.words.joinToString(" ") { it.text }.trim()
                    }
                if (text.isEmpty()) {
                    return@mapNotNull null
                }
                var quadPoints = line.quad
                // Without a four-point quad, the union of the parsable word boxes is used, or a
                // zero rect when none parse.
                if (quadPoints.isNullOrEmpty() || quadPoints.size != 4) {
                    val mergedRect =
                        line.words.mapNotNull { parseBox(it.quad) }.reduceOrNull { acc, rect -> acc.union(rect) }
                            ?: RectD(0.0, 0.0, 0.0, 0.0)
                    quadPoints =
                        listOf(
                            PointD(mergedRect.left, mergedRect.top),
                            PointD(mergedRect.right, mergedRect.top),
                            PointD(mergedRect.right, mergedRect.bottom),
                            PointD(mergedRect.left, mergedRect.bottom),
                        )
                }
                // Points are read in the order top-left, top-right, bottom-right, bottom-left, and
                // y is flipped: with height 1000, y 100 becomes 900.
                val topLeft =
                    PointD(
                        quadPoints[0].x,
                        sourceHeight - quadPoints[0].y,
                    )
                val topRight =
                    PointD(
                        quadPoints[1].x,
                        sourceHeight - quadPoints[1].y,
                    )
                val bottomLeft =
                    PointD(
                        quadPoints[3].x,
                        sourceHeight - quadPoints[3].y,
                    )
                val bottomRight =
                    PointD(
                        quadPoints[2].x,
                        sourceHeight - quadPoints[2].y,
                    )
                Fragment(
                    text = text,
                    topLeft = topLeft,
                    topRight = topRight,
                    bottomLeft = bottomLeft,
                    bottomRight = bottomRight,
                )
            }

        // Zero or one fragment needs no grouping.
        if (initialFragments.size <= 1) {
            return initialFragments.joinToString("\n") { it.text }
        }

        val orthogonalCandidates =
            initialFragments.filter { fragment ->
                val boxLength = hypot(
                    fragment.topRight.x - fragment.topLeft.x,
                    fragment.topRight.y - fragment.topLeft.y,
                )
                // Only fragments whose top edge is longer than three times averageDiagonal vote on
                // the slant.
                boxLength > fragment.averageDiagonal * 3
            }
        val angle =
            orthogonalCandidates
                .map { fragment ->
                    atan2(
                        fragment.topRight.y - fragment.topLeft.y,
                        fragment.topRight.x - fragment.topLeft.x,
                    )
                }
                .sorted()
                .let { angles ->
                    if (angles.isEmpty()) {
                        // With no qualifying fragment, no rotation is applied.
                        0.0
                    } else {
                        // This is the median angle; for an even count it takes the upper middle,
                        // for example index 2 of four.
                        angles[angles.size / 2]
                    }
                }
        val centers =
            initialFragments.map { fragment ->
                val centerX =
                    (fragment.topLeft.x + fragment.topRight.x + fragment.bottomLeft.x + fragment.bottomRight.x) / 4.0
                val centerY =
                    (fragment.topLeft.y + fragment.topRight.y + fragment.bottomLeft.y + fragment.bottomRight.y) / 4.0
                // Rotating the centers by -angle lines rows up with the x axis, so y alone tells
                // rows apart.
                val rotation = -angle
                val cosAngle = cos(rotation)
                val sinAngle = sin(rotation)
                PointD(
                    centerX * cosAngle - centerY * sinAngle,
                    centerX * sinAngle + centerY * cosAngle,
                )
            }
        val medianDiagonal =
            initialFragments.map { it.averageDiagonal }.sorted()
                .let { values -> values[values.size / 2] }
                .coerceAtLeast(1.0)
        val isShortLabel =
            initialFragments.map { fragment -> splitGraphemeClusters(fragment.text).size <= 48 }
        val used = mutableSetOf<Int>()
        val result = mutableListOf<String>()
        for (index in initialFragments.indices) {
            if (index in used) {
                continue
            }
            // A long fragment becomes its own output line.
            if (!isShortLabel[index]) {
                used.add(index)
                result.add(initialFragments[index].text)
                continue
            }

            val group = mutableListOf(index)
            for (candidate in initialFragments.indices) {
                // Each candidate is compared with the seed fragment only, not with other group
                // members, and fragments already placed are skipped.
                if (candidate == index || candidate in used || !isShortLabel[candidate]) {
                    continue
                }
                val yDelta = abs(centers[candidate].y - centers[index].y)
                // With medianDiagonal 20 the limit is 12, so rotated y values of 500 and 508
                // differ by 8 and join.
                if (yDelta < (0.6 * medianDiagonal)) {
                    group.add(candidate)
                }
            }
            used.addAll(group)
            result.add(
                group
                    .sortedBy { centers[it].x }
                    .joinToString(" ") { initialFragments[it].text },
            )
        }
        return result.joinToString("\n")
    }
}
