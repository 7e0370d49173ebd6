package app.account.ui;

import app.core.Unit;
import functions.Action;
import functions.ArgAction;

public final class BoolCallbackInvoker implements Action {

    public final int kind;

    public final ArgAction owner;
    public final Action callback;

    public BoolCallbackInvoker(ArgAction owner, Action callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // Kind 0 passes FALSE to owner, and any other kind passes TRUE.
        switch (kind) {
            case 0: {
                Boolean arg = Boolean.FALSE;
                // owner always receives the flag before callback runs.
                owner.invoke(arg);
                callback.invoke();
                break;
            }
            default: {
                Boolean arg = Boolean.TRUE;
                owner.invoke(arg);
                callback.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
