/*
 * Resume state for AdaptyRepository.setReminderWindow, with a ReminderWindowResponse slot:
 * invokeSuspend saves the delivered result, sets the sign bit of stateFlags, then re-calls
 * setReminderWindow with three nulls and itself.
 */
package app.repository;

import app.models.ReminderWindowResponse;
import coroutineimpl.ContinuationImpl;

public final class HandleSuspendState extends ContinuationImpl {

    public ReminderWindowResponse response;
    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public HandleSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.setReminderWindow(null, null, null, this);
    }
}
