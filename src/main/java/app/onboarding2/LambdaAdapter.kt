/*
 * Adapts a no-argument action to a one-argument function, with kind choosing how the argument and
 * result are used. The action's result may be cast to Offset or converted from Number to Float.
 * The action may run only when focus is gained, run for its side effect alone, or supply the
 * progress for a semantics receiver.
 */
package app.onboarding2

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

internal class LambdaAdapter(
    private val action: () -> Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> {
                action.invoke() as Offset
            }

            1 -> {
                if ((o as FocusState).isFocused) {
                    action.invoke()
                }
                Unit
            }

            2 -> {
                action.invoke()
                Unit
            }

            3 -> {
                action.invoke()
                Unit
            }

            4 -> {
                action.invoke()
                Unit
            }

            5 -> {
                // The value is placed in the fixed 0..1 range as it is, so 0.25 reports a quarter.
                // Values outside the range are not clamped here.
                val progress = action.invoke() as Float
                // NaN progress is reported as 0
                (o as SemanticsPropertyReceiver).progressBarRangeInfo =
                    ProgressBarRangeInfo(if (progress.isNaN()) 0f else progress, 0f..1f)
                Unit
            }
            else -> {
                (action.invoke() as Number).toFloat()
            }
        }
}
