/*
 * Measures a single child either within the incoming constraints or with its width limit removed.
 * It then lays itself out no wider than the incoming maxWidth and hands placement to d1.x_2 along
 * with the placeable and that width. Equality, hashing and text form are spelled out over the same
 * four properties.
 */
package app.scan2

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import app.textinput.TransformedTextRef

data class HorizontalScrollLayoutModifier(
    val scrollerPosition: TextLayoutState,
    val cursorOffset: Int,
    val transformedText: TransformedTextRef,
    val textLayoutResultProvider: () -> Any?
) : LayoutModifier {

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Lift the width limit when the content is at least as wide as the available width
        val unbounded: Boolean
        // The value W returns for maxHeight decides the case. With maxWidth 300, a value of 450 or
        // 300 means unbounded, and 299 means the plain constraints.
        if (measurable.W(constraints.maxHeight) < constraints.maxWidth) {
            unbounded = false
        } else {
            unbounded = true
        }

        val placeable: Placeable
        if (unbounded) {
            // copy changes only maxWidth, so the height limits and the minimums stay as given.
            placeable = measurable.measure(constraints.copy(maxWidth = Int.MAX_VALUE))
        } else {
            placeable = measurable.measure(constraints)
        }

        // The reported width is clipped: a child measured at 450 with maxWidth 300 gives 300, and
        // a child at 200 gives 200.
        val width: Int = Math.min(placeable.width, constraints.maxWidth)
        return layout(width, placeable.height, emptyMap(), d1.x_2(this@HorizontalScrollLayoutModifier, this, placeable, width, 1))
    }

    /**
     * Compares all four properties in declaration order. The provider is compared with its own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is HorizontalScrollLayoutModifier) {
            return false
        } else if (scrollerPosition != other.scrollerPosition) {
            return false
        } else if (cursorOffset != other.cursorOffset) {
            return false
        } else if (transformedText != other.transformedText) {
            return false
        } else if (textLayoutResultProvider != other.textLayoutResultProvider) {
            return false
        } else {
            return true
        }
    }

    /**
     * Combines the same four fields as equals with a multiplier of 31, so equal modifiers hash
     * alike.
     */
    override fun hashCode(): Int {
        return ((scrollerPosition.hashCode() * 31 + Integer.hashCode(cursorOffset)) * 31
                + transformedText.hashCode()) * 31 + textLayoutResultProvider.hashCode()
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("HorizontalScrollLayoutModifier(scrollerPosition=")
        builder.append(scrollerPosition)
        builder.append(", cursorOffset=")
        builder.append(cursorOffset)
        builder.append(", transformedText=")
        builder.append(transformedText)
        builder.append(", textLayoutResultProvider=")
        builder.append(textLayoutResultProvider)
        builder.append(')')
        return builder.toString()
    }
}
