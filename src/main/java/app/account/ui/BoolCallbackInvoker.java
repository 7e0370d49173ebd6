/*
 * Zero-argument action that passes a fixed Boolean to owner, then runs callback, and returns Unit.
 * Kind 0 passes false and any other kind passes true.
 */
package app.account.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BoolCallbackInvoker implements Function0 {

    public final int kind;

    public final Function1 owner;
    public final Function0 callback;

    public BoolCallbackInvoker(Function1 owner, Function0 callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Both branches keep the same order: owner receives its value before callback is
            // invoked.
            case 0: {
                Boolean arg = Boolean.FALSE;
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
