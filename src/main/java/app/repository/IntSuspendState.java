/*
 * Resume state for AdaptyRepository.setConsent, with a spare int slot: invokeSuspend saves the
 * delivered result, sets the sign bit of stateFlags, and re-calls setConsent with null, false, 0,
 * false and itself.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;

public final class IntSuspendState extends ContinuationImpl {

    public int intValue;
    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public IntSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.setConsent(null, false, 0, false, this);
    }
}
