/*
 * Wraps a continuation so that it reports a supplied CoroutineContext in place of its own, while
 * resumeWith forwards every result to the wrapped continuation unchanged.
 */
package dalvelin;

import coroutineimpl.CallerFrame;
import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class ContextualContinuation implements Continuation, CallerFrame {

    public final Continuation continuation;
    public final CoroutineContext context;

    public ContextualContinuation(Continuation continuation, CoroutineContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    /**
     * Exposes the wrapped continuation as the caller frame only when it implements CallerFrame;
     * otherwise returns null, which ends the frame chain at this wrapper.
     */
    @Override
    public final CallerFrame getCallerFrame() {
        Continuation delegate = this.continuation;
        CallerFrame frame;
        if (delegate instanceof CallerFrame) {
            frame = (CallerFrame) delegate;
        } else {
            frame = null;
        }
        return frame;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.continuation.resumeWith(result);
    }
}
