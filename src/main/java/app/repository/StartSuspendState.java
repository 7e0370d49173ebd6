/*
 * Resume state for AdaptyRepository.start: invokeSuspend stores the delivered result, ORs
 * Integer.MIN_VALUE into stateFlags to set its sign bit, then calls start with itself again.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;

public final class StartSuspendState extends ContinuationImpl {

    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public StartSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.start(this);
    }
}
