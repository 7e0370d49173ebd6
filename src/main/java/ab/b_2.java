/*
 * Continuation with an empty coroutine context that, when resumed, clears g and keeps the result
 * in h for later reading.
 */
package ab;

import eb.Continuation;
import eb.CoroutineContext;
import eb.EmptyCoroutineContext;

public final class b_2 implements Continuation {
    public pc.k_2 f;
    public Continuation g;
    public Object h;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        g = null;
        this.h = result;
    }
}
