/*
 * A Continuation with the empty context whose resumeWith discards any result, success or failure
 * alike; one shared instance is exposed.
 */
package dalvelin;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public final class EmptyCollector implements Continuation {
    public static final EmptyCollector instance = new EmptyCollector();

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.instance;
    }

    @Override
    public final void resumeWith(Object result) {
        // do nothing
    }
}
