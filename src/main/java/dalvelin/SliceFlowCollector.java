/*
 * A flow stage that collects its upstream flow straight into the given collector, with no extra
 * scope. It returns COROUTINE_SUSPENDED when the upstream suspends and Unit otherwise.
 * createCollector builds the same stage over the same flow with a new context, capacity and
 * overflow Stage, and getFlow exposes that upstream.
 */
package dalvelin;

import app.core.Unit;
import channels.Stage;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import flow.Collector;
import flow.Flow;
import nonnull.CoroutineSingletons;

public final class SliceFlowCollector extends AbstractFlowCollector {

    @Override
    public final ConfigurableFlow createCollector(CoroutineContext context, int capacity, Stage onBufferOverflow) {
        return new SliceFlowCollector(this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Flow getFlow() {
        return flow;
    }

    @Override
    public final Object collectFlow(Collector collector, Continuation continuation) {
        Object result = this.flow.collect(collector, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }

    public SliceFlowCollector(Flow flow, CoroutineContext coroutineContext, int capacity, Stage onBufferOverflow) {
        super(flow, coroutineContext, capacity, onBufferOverflow);
    }
}
