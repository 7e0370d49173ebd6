/*
 * Plain holder for a text run with optional start and end marker rectangles and an optional
 * confidence.
 */
package app.documents

class TextSpan(
    val text: String,
    val startMarker: RectD?,
    val confidence: Double?,
    val endMarker: RectD?,
)
