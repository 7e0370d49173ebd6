/*
 * Modifier element that creates a SceneRoot holding the given SuspendLambdaImpl. On update it
 * replaces that state and invalidates the node through NodeTraversal.
 */
package app.ui;

import app.modifier.ModifierNode;
import app.node.NodeElement;
import app.node.NodeTraversal;

public final class SceneElement extends NodeElement {
    public final SuspendLambdaImpl scene;

    public SceneElement(SuspendLambdaImpl scene) {
        this.scene = scene;
    }

    @Override
    public final ModifierNode create() {
        SceneRoot sR = new SceneRoot();
        sR.state = this.scene;
        return sR;
    }

    @Override
    public final void update(ModifierNode node) {
        SceneRoot sR = (SceneRoot) node;
        sR.state = this.scene;
        NodeTraversal.invalidate(sR);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SceneElement)) {
            return false;
        }
        // Two elements are equal only when they hold the same scene instance, matching hashCode,
        // which throws if scene is null.
        return this.scene == ((SceneElement) other).scene;
    }

    @Override
    public final int hashCode() {
        return this.scene.hashCode();
    }
}
