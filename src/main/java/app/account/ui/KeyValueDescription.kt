package app.account.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** MultiActionLambda kind 5, moved: a row's semantics read out as its key and value. */
class KeyValueDescription(val key: String, val value: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Description reads "key, value", for example "Size, Large".
        receiver.contentDescription = key + ", " + value
    }
}
