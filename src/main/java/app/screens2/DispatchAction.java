/*
 * Binds a one-argument function to an Item so the pair can be run later as a function with no
 * arguments.
 */
package app.screens2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.models.Item;
import kotlin.Unit;

public final
class DispatchAction implements Function0 {

    public final int kind;
    public final Function1 target;
    public final Item payload;

    public DispatchAction(Function1 target, Item payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind, including values outside 0 to 2, does the same thing: it passes payload to
        // target once and drops whatever target returns.
        switch (kind) {
            case 0 -> target.invoke(payload);
            case 1 -> target.invoke(payload);
            case 2 -> target.invoke(payload);
            default -> target.invoke(payload);
        }
        return Unit.INSTANCE;
    }
}
