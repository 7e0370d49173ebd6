/*
 * Click handler that writes its captured text into a MutableState. Both branches of invoke make
 * the same write, so the variant stored by the constructor does not change the outcome, and a null
 * text is written as null.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetTextAction implements Function0<Unit> {
    public final int variant;
    public final String text;
    public final MutableState state;

    public SetTextAction(String text, MutableState state, int variant) {
        this.variant = variant;
        this.text = text;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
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
