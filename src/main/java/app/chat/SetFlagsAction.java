/*
 * Click handler that writes fixed Boolean values into two captured states, with variant choosing
 * the pair. Variant 1 sets both states to true. Variant 0 and every other value set firstState to
 * false and then secondState to true.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagsAction implements Function0<Unit> {
    public final int variant;
    public final MutableState firstState;
    public final MutableState secondState;

    public SetFlagsAction(MutableState firstState, MutableState secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Unit invoke() {
        // Case 0 is empty and exits the switch to the code below, which makes the same writes as
        // the default branch.
        switch (this.variant) {
            default: {
                MutableState first = this.firstState;
                Boolean hidden = false;
                first.setValue(hidden);
                MutableState second = this.secondState;
                Boolean shown = true;
                second.setValue(shown);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean shown = true;
                // The same Boolean true object is written to both states.
                this.firstState.setValue(shown);
                this.secondState.setValue(shown);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        MutableState first = this.firstState;
        Boolean hidden = false;
        first.setValue(hidden);
        MutableState second = this.secondState;
        Boolean shown = true;
        second.setValue(shown);
        return Unit.INSTANCE;
    }
}
