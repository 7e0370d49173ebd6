package app.chat;

import app.core.Unit;
import functions.Action;
import runtime.MutableState;

public final class SetTextAction implements Action {
    public final int variant;
    public final String text;
    public final MutableState state;

    public SetTextAction(String text, MutableState state, int variant) {
        this.variant = variant;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Object run() {
        // Both branches write text to state, so the variant number has no effect on behaviour.
        switch (this.variant) {
            default: {
                String string = this.text;
                this.state.setValue(string);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        String string = this.text;
        this.state.setValue(string);
        return Unit.INSTANCE;
    }
}
