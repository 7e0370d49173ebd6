package app.account.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import app.account.AccountDeleteViewModel

/**
 * MultiActionLambda kind 3, moved: the semantics of one export choice row ("data" /
 * "data_and_letters"); ChoiceState is AccountDeleteViewModel, its selection dataInput.
 */
class ChoiceSelected(val state: AccountDeleteViewModel, val value: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Marks the node selected only when the current selection equals this branch's
        // value.
        receiver.selected = state.dataInput.value == value
    }
}
