/*
 * Modifier node that records when it has been placed, uses that flag with its attached state to
 * let a provider's StateHolder measure a coordinator, and implements bringIntoView by running a
 * variant-0 PreferenceSyncCoroutine that launches jobs for this node, the coordinator and the
 * provider.
 */
package app.consent;

import app.bounds.StateHolder;
import app.core.Unit;
import app.coroutines.CoroutineUtils;
import app.host.ModifierHost;
import app.layout.LayoutNodeListener;
import app.layout.LayoutNodes;
import app.layout.NodeCoordinator;
import app.modifier.ModifierNode;
import app.providers.Provider;
import app.scope.ScopeOwner;
import app.suspending.Continuation;
import app.ui.MultiTask;
import app.viewport.MeasureListener;

import nonnull.CoroutineSingletons;

public final class ContentNode extends ModifierNode implements MeasureListener, LayoutNodeListener {
    /**
     * Set by onPlaced and read by findCachedMeasure; nothing here sets it back to false.
     */
    public boolean attached;
    public ModifierHost modifierHost;

    // Only yields a result once this node is attached and placed and the coordinator's node is attached
    public static final StateHolder findCachedMeasure(ContentNode node, NodeCoordinator coordinator, Provider provider) {
        if (node.isAttached && node.attached) {
            NodeCoordinator outerCoordinator = LayoutNodes.coordinatorOf(node);
            // A coordinator whose layout node is detached is treated like a missing one, so the
            // method falls through to null.
            if (!coordinator.getLayoutNode().isAttached) {
                coordinator = null;
            }
            if (coordinator != null) {
                StateHolder stateHolder = (StateHolder) provider.get();
                if (stateHolder != null) {
                    // Measures the given coordinator against this node's own coordinator and hands
                    // the size to the holder; a null holder from the provider also yields null.
                    return stateHolder.measureWith(outerCoordinator.measure(coordinator, false).getSize());
                }
            }
        }
        return null;
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    @Override
    public final Object bringIntoView(NodeCoordinator nodeCoordinator, Provider provider, Continuation continuation) {
        MultiTask observers = new MultiTask(this, nodeCoordinator, provider, 4);
        Object withContext = CoroutineUtils.withContext(new PreferenceSyncCoroutine(this, nodeCoordinator, provider, observers, null), continuation);
        // The suspended marker must be passed back unchanged so the caller is resumed later; any
        // finished result collapses to Unit.
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onPlaced(ScopeOwner owner) {
        this.attached = true;
    }
}
