/*
 * Supplies either a measure block that trims a child's reported height or a thin divider bar,
 * picked by `kind`. Kinds 0, 1 and every other kind except 2 measure the child with the given
 * constraints and subtract `size` dp from its height. They then place the child at the top-left,
 * so its lower part extends past the reported bounds, where following content can overlap it. Kind
 * 2 instead reads the box's maximum width and treats `size` as a fraction of it.
 */
package app.agent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette

class SizedLayoutContent(private val kind: Int, private val size: Float) :
    Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val placeable = measurable.measure(constraints)
                // For example, a 100px tall child with size 8 at density 2 loses 16px and reports
                // 84px, while a 10px child reports 0.
                val height = placeable.height - with(scope) { size.dp.roundToPx() }
                val contentHeight = height.coerceAtLeast(0)
                // The width stays as measured, and no alignment lines are reported.
                return scope.layout(
                    placeable.width,
                    contentHeight,
                    emptyMap()
                ) { placeable.place(0, 0) }
            }

            1 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val placeable = measurable.measure(constraints)
                val height = placeable.height - with(scope) { size.dp.roundToPx() }
                val contentHeight = height.coerceAtLeast(0)
                return scope.layout(
                    placeable.width,
                    contentHeight,
                    emptyMap()
                ) { placeable.place(0, 0) }
            }

            2 -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the flags say nothing about the scope, ask the composer whether it changed
                // before the skip check.
                if ((changed and 6) == 0) changed = changed or if (composer.changed(scope)) 4 else 2
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // A bar spanning `size` of the available width.
                    val width = scope.maxWidth * size
                    Spacer(
                        Modifier.width(width).height(3.5.dp)
                            .background(ColorPalette.border(), RoundedCornerShape(1)),
                        composer,
                        0
                    )
                } else composer.skipToGroupEnd()
                return Unit
            }

            else -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                val placeable = measurable.measure(constraints)
                val width = placeable.width
                // Shrinks the measured height by `size`, but never below zero.
                val height =
                    (placeable.height - with(scope) { size.dp.roundToPx() }).coerceAtLeast(0)
                return scope.layout(
                    width,
                    height,
                    emptyMap()
                ) { placeable.place(0, 0) }
            }
        }
    }
}
