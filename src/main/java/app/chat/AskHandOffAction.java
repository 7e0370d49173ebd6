/*
 * A no-argument action that first calls ChatScreenKt.dismissPrompt with the focus manager and
 * keyboard controller, then moves the TabNavigator. Kind 0 navigates to the "ask/hand-off" route,
 * and any other kind pops back.
 */
package app.chat;

import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import app.session.TabNavigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AskHandOffAction implements Function0<Unit> {
    public final int kind;
    public final TabNavigator askHandler;
    public final FocusManager scrollState;
    public final SoftwareKeyboardController listState;

    public AskHandOffAction(TabNavigator tabNavigator, FocusManager scrollState, SoftwareKeyboardController listState, int i) {
        this.kind = i;
        this.askHandler = tabNavigator;
        this.scrollState = scrollState;
        this.listState = listState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // dismissPrompt is called before the navigator in both branches, so it always runs
                // while the current screen is still the one shown.
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
                this.askHandler.navigateTo("ask/hand-off");
                break;
            // Any kind other than 0, not only 1, takes this pop-back branch.
            default:
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
                this.askHandler.popBack();
                break;
        }
        return Unit.INSTANCE;
    }
}
