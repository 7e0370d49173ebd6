/*
 * Continuation that carries ConsentMachine.run's state between suspensions; on resumption
 * invokeSuspend records the result, sets the sign bit of label and calls run again with itself as
 * the continuation.
 */
package app.consent;

import app.bounds.StateHolder;
import app.suspending.Continuation;

public final class SuspendContinuation extends Continuation {
    public int index;
    public Object result;
    public StateHolder state;
    public Object[] items;
    public int label;
    public int size;
    public final ConsentMachine coroutine;

    public SuspendContinuation(ConsentMachine machine, Continuation completion) {
        super(completion);
        this.coroutine = machine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.coroutine.run(null, this);
    }
}
