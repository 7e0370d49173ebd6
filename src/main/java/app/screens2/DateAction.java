/*
 * Two-argument lambda that redraws a birth-date text field from a TimestampHolder, with kind
 * choosing between two BirthDateContent.stateTextField calls. Each call runs only when the
 * composer's shouldExecute check passes; otherwise the group is skipped.
 */
package app.screens2;

import app.compose.wrap.TimestampHolder;
import app.core.Unit;
import app.functions.BinaryFn;
import app.runtime.Composer;

public final class DateAction implements BinaryFn {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final TimestampHolder holder;

    public DateAction(TimestampHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Bit 0 of the flags is passed on, and the second argument is false only when the
                // low two bits equal 2; for example flags 6 give false and flags 7 give true.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    BirthDateContent.stateTextField(this.holder, null, composer, 0, 2);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // Any kind other than 0 passes the literal tag with flags 48 and 0 instead of
                    // null with 0 and 2.
                    BirthDateContent.stateTextField(this.holder, "correct-date", composer, 48, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
