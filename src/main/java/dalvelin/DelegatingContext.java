/*
 * A CoroutineContext that forwards get, fold, plus and minusKey to delegate and carries a
 * Throwable cause alongside it; the cause is stored, but none of these four methods reads it.
 */
package dalvelin;

import coroutines.CoroutineContext;
import coroutines.CoroutineElement;
import coroutines.CoroutineKey;
import functions.BinaryFn;

public final class DelegatingContext implements CoroutineContext {

    public final Throwable cause;
    public final CoroutineContext delegate;

    public DelegatingContext(CoroutineContext delegate, Throwable cause) {
        this.delegate = delegate;
        this.cause = cause;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineKey key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final CoroutineElement get(CoroutineKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final Object fold(Object initial, BinaryFn operation) {
        return this.delegate.fold(initial, operation);
    }

    /**
     * plus and minusKey return the delegate's own results, so the resulting context no longer
     * includes this wrapper or its cause.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
