/*
 * Resume state for Callee.invoke: invokeSuspend keeps the delivered result in value (the result
 * field is left alone), sets the sign bit of stateFlags, then calls owner.invoke(null, this).
 */
package dalvelin;

import coroutineimpl.ContinuationImpl;
import coroutines.Continuation;

public final class SuspendState extends ContinuationImpl {

    public final Callee owner;
    public int stateFlags;
    public Object result;
    public Object value;
    public Callee callee;

    public SuspendState(Callee owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
