/*
 * Carries only the label and the resumed result of a suspended fetchObligation call. invokeSuspend
 * stores the result and calls fetchObligation again with this continuation and null for its two
 * other arguments.
 */
package app.screens2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final
class StateContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public StateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obeyThePassingOfTime) {
        result = obeyThePassingOfTime;
        // Flags the call as a resumption of this continuation.
        label |= Integer.MIN_VALUE;
        return BirthDateContent.fetchObligation(null, null, this);
    }
}
