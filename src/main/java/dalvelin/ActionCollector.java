/*
 * Adapts an Action to a flow Collector: emit hands each value to action.perform along with the
 * caller's continuation and passes COROUTINE_SUSPENDED straight through so the caller suspends
 * too. Any other result of the action is dropped and replaced by Unit.
 */
package dalvelin;

import app.core.Unit;
import channels.Action;
import channels.ScopedAction;
import coroutines.Continuation;
import flow.Collector;
import nonnull.CoroutineSingletons;

public final class ActionCollector implements Collector {

    public final Action action;

    public ActionCollector(ScopedAction action) {
        this.action = action;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object result = action.perform(continuation, value);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}
