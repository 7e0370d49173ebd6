package app.account.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** MultiActionLambda kind 1, moved: a double tap on a zoomable picture (scale and pan offset). */
class ZoomToggle(val phi: MutableFloatState, val state: MutableState<Offset>) : (Offset) -> Unit {
    override fun invoke(tap: Offset) {
        // Toggles the value: anything above 1 goes back to 1, otherwise it jumps to 2.5.
        phi.floatValue = if (phi.floatValue > 1f) 1f else 2.5f
        // The offset is reset to zero on every toggle.
        state.value = Offset.Zero
    }
}
