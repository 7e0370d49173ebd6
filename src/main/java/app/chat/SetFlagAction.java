/*
 * A no-argument action that calls ChatScreenKt.dismissPrompt with the focus manager and keyboard
 * controller, then sets flagState to true. Both kind branches do exactly the same thing, so kind
 * never changes the outcome.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0<Unit> {
    public final int kind;
    public final FocusManager scrollState;
    public final SoftwareKeyboardController listState;
    public final MutableState flagState;

    public SetFlagAction(FocusManager scrollState, SoftwareKeyboardController listState, MutableState mutableState, int i) {
        this.kind = i;
        this.scrollState = scrollState;
        this.listState = listState;
        this.flagState = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // dismissPrompt is called before the state write, so it has already run by the
                // time flagState turns true.
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
                this.flagState.setValue(Boolean.TRUE);
                break;
            default:
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
                this.flagState.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
