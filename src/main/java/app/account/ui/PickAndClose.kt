package app.account.ui

import androidx.compose.runtime.MutableState

/** MultiActionLambda kind 4, moved: stores a picked string and clears the flag that shows the picker. */
class PickAndClose(val source: MutableState<String>, val state: MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(picked: String) {
        source.value = picked
        // The flag is cleared only after the new string has been stored.
        state.value = false
    }
}
