package app.screens2;

import app.core.Unit;
import app.functions.Action;
import app.functions.ArgAction;
import app.runtime.MutableState;

public final class ResetStateAction implements Action {
    public final int kind;
    public final ArgAction callback;
    public final int argument;
    public final MutableState state;

    public ResetStateAction(ArgAction callback, int argument, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
        this.state = state;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                Integer num = this.argument;
                this.callback.invoke(num);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                Integer num2 = this.argument;
                this.callback.invoke(num2);
                break;
        }
        return Unit.INSTANCE;
    }
}
