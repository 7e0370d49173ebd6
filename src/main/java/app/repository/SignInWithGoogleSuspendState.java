/*
 * Resume state for AdaptyRepository.signInWithGoogle, with repository and boolean flag slots
 * beside the owner: invokeSuspend saves the result, sets the sign bit of stateFlags, then re-calls
 * signInWithGoogle with null, false, null and itself.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;

public final class SignInWithGoogleSuspendState extends ContinuationImpl {

    public AdaptyRepository repository;
    public boolean flag;
    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public SignInWithGoogleSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.signInWithGoogle(null, false, null, this);
    }
}
