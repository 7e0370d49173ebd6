/*
 * Quad of text with its four corner points.
 */
package app.documents

data class Fragment(
    val text: String,
    val topLeft: PointD,
    val topRight: PointD,
    val bottomLeft: PointD,
    val bottomRight: PointD,
) {
    /**
     * Mean length of the left and right edges; edges of 10 and 12 give 11.
     */
    val averageDiagonal: Double
        get() =
            (Math.hypot(topLeft.x - bottomLeft.x, topLeft.y - bottomLeft.y) +
                Math.hypot(topRight.x - bottomRight.x, topRight.y - bottomRight.y)) / 2
}
