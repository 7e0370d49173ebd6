/*
 * Captures the arguments of a step progress composable and replays the call when invoked with a
 * composer and an Integer. first, second and scope pass straight through, third becomes the
 * changed flags with bit 0 set, and fourth goes as the final argument.
 */
package app.screens2;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposeRuntime;
import app.compose.ui.Modifier2;
import app.functions.BinaryFn;
import kotlin.Unit;

public final
class SimpleEffect implements BinaryFn {

    public final int first;
    public final int second;
    public final Modifier2 scope;
    public final int third;
    public final int fourth;

    public SimpleEffect(int first, int second, Modifier2 scope, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.scope = scope;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int i = ComposeRuntime.changedFlags(third | 1);
        BirthDateContent.StepProgress(first, second, scope, (Composer) composer, i, fourth);
        return Unit.INSTANCE;
    }
}
