/*
 * Modifier element that creates a SceneNode holding the given StateCallbacks. On update it swaps
 * its own callbacks into the node and invalidates that node through NodeTraversal.
 */
package app.ui;

import app.letter.StateCallbacks;
import app.modifier.ModifierNode;
import app.node.NodeElement;
import app.node.NodeTraversal;

public final class ContentElement extends NodeElement {
    public final StateCallbacks content;

    public ContentElement(StateCallbacks content) {
        this.content = content;
    }

    @Override
    public final ModifierNode create() {
        SceneNode sN = new SceneNode();
        sN.state = this.content;
        return sN;
    }

    @Override
    public final void update(ModifierNode node) {
        SceneNode sN = (SceneNode) node;
        sN.state = this.content;
        NodeTraversal.invalidate(sN);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentElement)) {
            return false;
        }
        // Equality is by reference to the same callbacks object, consistent with hashCode
        // delegating to it; a null content throws in hashCode.
        return this.content == ((ContentElement) other).content;
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode();
    }
}
