/*
 * No-argument Kotlin lambda that sets the stored state to false and then passes the stored int to
 * the callback.
 */
package app.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int argument;
    public final MutableState state;

    public ResetStateAction(Function1 callback, int argument, MutableState state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is cleared before the callback runs, so the callback already sees
                // false.
                this.state.setValue(Boolean.FALSE);
                // The int is boxed into an Integer because Function1.invoke takes an Object.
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
