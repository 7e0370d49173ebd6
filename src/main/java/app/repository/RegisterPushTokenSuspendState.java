/*
 * Resume state for AdaptyRepository.registerPushToken: invokeSuspend saves the delivered result,
 * sets the sign bit of stateFlags via Integer.MIN_VALUE, then re-calls registerPushToken with null
 * and itself.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;

public final class RegisterPushTokenSuspendState extends ContinuationImpl {

    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public RegisterPushTokenSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.registerPushToken(null, this);
    }
}
