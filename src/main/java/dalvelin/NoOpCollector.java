/*
 * A Collector whose emit ignores every value and returns Unit at once, never suspending; one
 * shared instance is exposed.
 */
package dalvelin;

import app.core.Unit;
import coroutines.Continuation;
import flow.Collector;

public final class NoOpCollector implements Collector {
    public static final NoOpCollector instance = new NoOpCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
