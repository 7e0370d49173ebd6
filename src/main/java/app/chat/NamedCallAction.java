/*
 * Binds a String key to a one-argument function so that the call can be run later with no
 * arguments.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NamedCallAction implements Function0<Unit> {
    public final int kind;
    public final Function1 target;
    public final String key;

    public NamedCallAction(Function1 target, String key, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
    }
    @Override
    public final Unit invoke() {
        // Every kind value takes the same path: target is invoked with key, its result is dropped,
        // and Unit is returned.
        switch (this.kind) {
            case 0:
                this.target.invoke(this.key);
                return Unit.INSTANCE;
            default:
                this.target.invoke(this.key);
                return Unit.INSTANCE;
        }
    }
}
