/*
 * Resume state for AdaptyRepository.sendSettings, with a spare boolean flag slot; invokeSuspend
 * saves the result, sets the sign bit of stateFlags, and re-calls sendSettings with null, false
 * and itself.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;

public final class BoolSuspendState extends ContinuationImpl {

    public boolean flag;
    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public BoolSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.sendSettings(null, false, this);
    }
}
