/*
 * Keeps the repository and the error, loading and title states of ChatScreenKt.waitForPermission
 * while it is suspended. Resuming stores the result, sets the top bit of stateFlags, and calls
 * waitForPermission again with null for its six other arguments and this continuation.
 */
package app.chat;

import d1.MutableState;
import app.repository.AdaptyRepository;
import gb.ContinuationImpl;

public final class StateInitContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public AdaptyRepository repository;
    public MutableState errorState;
    public MutableState loadingState;
    public MutableState titleState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatScreenKt.waitForPermission(null, null, null, null, null, null, this);
    }

    public StateInitContinuation(eb.Continuation completion) {
        super(completion);
    }
}
