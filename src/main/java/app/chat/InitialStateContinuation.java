/*
 * Keeps the three MutableState locals of ChatScreenKt.refreshMemoryState while it is suspended.
 * Resuming stores the result, sets the top bit of stateFlags, and re-enters refreshMemoryState
 * with null arguments and this continuation.
 */
package app.chat;

import d1.MutableState;
import gb.ContinuationImpl;

public final class InitialStateContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public MutableState errorState;
    public MutableState loadingState;
    public MutableState titleState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatScreenKt.refreshMemoryState(null, null, null, null, this);
    }

    public InitialStateContinuation(eb.Continuation completion) {
        super(completion);
    }
}
