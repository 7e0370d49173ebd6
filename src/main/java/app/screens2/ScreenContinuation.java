/*
 * Saves the state of a suspended loadItem call. invokeSuspend stores the resumed value in result
 * and calls loadItem again with this continuation and null for its five other arguments. On that
 * path, the view model and the two states held here are the only data carried into the call.
 */
package app.screens2;

import app.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final
class ScreenContinuation extends ContinuationImpl {

    public KeyedOnceTracker viewModel;
    public MutableState stateA;
    public MutableState stateB;
    public int label;
    public Object result;

    public ScreenContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obeyThePassingOfTime) {
        result = obeyThePassingOfTime;
        // Flags the call as a resumption of this continuation.
        label |= Integer.MIN_VALUE;
        return BirthDateContent.loadItem(null, null, null, null, null, this);
    }
}
