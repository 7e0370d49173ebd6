/*
 * A flow stage that runs collection inside a new coroutine scope: collectFlow starts a ScopedBlock
 * tied to this stage and the downstream collector, and it suspends if the scope suspends.
 * createCollector rebuilds the stage with the same block and upstream flow under a new context,
 * capacity and overflow Stage.
 */
package dalvelin;

import app.core.Unit;
import channels.Stage;
import coroutineimpl.SuspendLambda;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import flow.Collector;
import flow.Flow;
import functions.Callback3;
import nonnull.CoroutineSingletons;
import scope.CoroutineScopes;

public final class ScopedFlowCollector extends AbstractFlowCollector {

    public final SuspendLambda suspendBlock;

    public ScopedFlowCollector(Callback3 block, Flow flow, CoroutineContext context, int capacity, Stage onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
        // The Callback3 block must be a SuspendLambda; any other implementation fails here with a
        // ClassCastException.
        this.suspendBlock = (SuspendLambda) block;
    }

    @Override
    public final ConfigurableFlow createCollector(CoroutineContext context, int capacity, Stage onBufferOverflow) {
        return new ScopedFlowCollector((Callback3) suspendBlock, this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collectFlow(Collector collector, Continuation continuation) {
        Object result = CoroutineScopes.coroutineScope(new ScopedBlock(this, collector, null), continuation);
        // Any scope result that is not the suspension marker is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}
