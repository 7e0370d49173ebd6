/*
 * Saves the state of a suspended refreshSubscription call so it can resume. invokeSuspend records
 * the resumed value in result and calls refreshSubscription again with this continuation. The
 * other arguments are null, so on that path only the fields here carry state into the call.
 */
package app.screens2;

import app.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final
class ConsentContinuation extends ContinuationImpl {

    public KeyedOnceTracker viewModel;
    public MutableState mutableState;
    public int label;
    public Object result;

    public ConsentContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obeyThePassingOfTime) {
        result = obeyThePassingOfTime;
        // Flags the call as a resumption of this continuation.
        label |= Integer.MIN_VALUE;
        return BirthDateContent.refreshSubscription(null, null, null, this);
    }
}
