/*
 * Modifier node carrying StateCallbacks. Both when asked for semantics and on reset, it walks its
 * ancestors keyed by ComingLaterSerializer.INSTANCE. Semantics wraps the receiver in a
 * ScrollDispatcher visitor, while reset uses ValueMapper(4).
 */
package app.ui;

import app.letter.StateCallbacks;
import app.measure.ValueMapper;
import app.modifier.ModifierNode;
import app.node.NodeTraversal;
import app.node.SemanticsNodeSpec;
import app.semantics.SemanticsReceiver;

public final class SceneNode extends ModifierNode implements SemanticsNodeSpec {
    public StateCallbacks state;

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        NodeTraversal.visitAncestors(this, ComingLaterSerializer.INSTANCE, new ScrollDispatcher(receiver, 0));
    }

    @Override
    public final void onReset() {
        NodeTraversal.visitAncestors(this, ComingLaterSerializer.INSTANCE, new ValueMapper(4));
    }
}
