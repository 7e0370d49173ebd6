/*
 * One Function0 type serves many small click handlers, each applying one fixed update to a single
 * captured MutableState, with variant choosing which update. Variants 0, 2, 3, 4, 9, 10, 11, 13,
 * 14, 18, 22, 23, 24 and 28 write false. Variants 1, 6, 17, 26 and 27 write true, and 5, 8, 12,
 * 19, 21 and 25 write null. Variant 7 increments a stored number, 15 and 16 go through
 * ChatScreenKt.setExpandedState, and 20 cancels a stored Job. Every path returns Unit.INSTANCE.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public final class ResetStateAction implements Function0<Unit> {
    /**
     * Any value outside 0 to 28, negatives included, takes the default branch and writes false.
     */
    public final int variant;
    /**
     * For variant 7 the stored value must be a non-null Number, and for variant 20 it must be a
     * Job or null, or the casts in invoke throw; the other variants only write.
     */
    public final MutableState state;

    public ResetStateAction(MutableState mutableState, int variant) {
        this.variant = variant;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke() {
        int n = this.variant;
        switch (n) {
            default: {
                MutableState mutableState = this.state;
                // The default branch shares its false write with case 28; the two bodies are
                // identical.
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 28: {
                // Cases 22 to 24, 9 to 11, 13 and 14, and 2 to 4 repeat this same false write.
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 27: {
                MutableState mutableState = this.state;
                Boolean value = true;
                mutableState.setValue(value);
                break;
            }
            case 26: {
                MutableState mutableState = this.state;
                Boolean value = true;
                mutableState.setValue(value);
                break;
            }
            case 25: {
                MutableState mutableState = this.state;
                Object value = null;
                mutableState.setValue(value);
                break;
            }
            case 24: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 23: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 22: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 21: {
                MutableState mutableState = this.state;
                Object value = null;
                mutableState.setValue(value);
                break;
            }
            case 20: {
                // Reads the Job without writing the state, so the cancelled Job stays stored; a
                // null value is skipped, and cancel(null) passes no cause.
                Job job = (Job)this.state.getValue();
                if (job != null) {
                    job.cancel(null);
                }
                // Returns here instead of breaking, though both paths end with Unit.INSTANCE.
                return Unit.INSTANCE;
            }
            case 19: {
                MutableState mutableState = this.state;
                Object value = null;
                mutableState.setValue(value);
                break;
            }
            case 18: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 17: {
                MutableState mutableState = this.state;
                Boolean value = true;
                mutableState.setValue(value);
                break;
            }
            case 16: {
                MutableState mutableState = this.state;
                // Variants 15 and 16 go through ChatScreenKt.setExpandedState, with false and true
                // respectively, instead of calling setValue directly.
                ChatScreenKt.setExpandedState(mutableState, false);
                break;
            }
            case 15: {
                MutableState mutableState = this.state;
                ChatScreenKt.setExpandedState(mutableState, true);
                break;
            }
            case 14: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 13: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 12: {
                MutableState mutableState = this.state;
                Object value = null;
                mutableState.setValue(value);
                break;
            }
            case 11: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 10: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 9: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 8: {
                MutableState mutableState = this.state;
                Object value = null;
                mutableState.setValue(value);
                break;
            }
            case 7: {
                MutableState mutableState = this.state;
                // Reads the current count and writes count + 1, so 4 becomes 5. intValue truncates
                // a non-integer Number, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
                int count = ((Number)mutableState.getValue()).intValue();
                // The new value is stored as a boxed Integer, whatever Number type was read.
                mutableState.setValue(count + 1);
                break;
            }
            case 6: {
                MutableState mutableState = this.state;
                Boolean value = true;
                mutableState.setValue(value);
                break;
            }
            case 5: {
                MutableState mutableState = this.state;
                Object value = null;
                mutableState.setValue(value);
                break;
            }
            case 4: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 3: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 2: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
                break;
            }
            case 1: {
                MutableState mutableState = this.state;
                Boolean value = true;
                mutableState.setValue(value);
                break;
            }
            // This is the last case, so it ends without a break and falls to the shared return.
            case 0: {
                MutableState mutableState = this.state;
                Boolean value = false;
                mutableState.setValue(value);
            }
        }
        return Unit.INSTANCE;
    }
}
