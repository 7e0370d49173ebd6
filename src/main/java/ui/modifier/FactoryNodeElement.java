/*
 * Modifier element that creates a PaddingModifierNode holding factory in g, and in h writes its
 * factory into an existing node's contentProvider.
 */
package ui.modifier;

import u1.p_2;

import u2.w0;

final class FactoryNodeElement extends w0 {
    public final ob.a_2 factory;

    public FactoryNodeElement(ob.a_2 factory) {
        this.factory = factory;
    }

    @Override
    public final p_2 g() {
        return new ui.modifier.PaddingModifierNode(factory);
    }

    @Override
    public final void h(p_2 node) {
        ((ui.modifier.PaddingModifierNode) node).contentProvider = factory;
    }

    @Override
    public final int hashCode() {
        return factory.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FactoryNodeElement)) {
            return false;
        }
        Object otherModifier = ((FactoryNodeElement) o).factory;
        // Compares by reference, not equals, so two elements are equal only when they hold the
        // very same factory object.
        return factory == otherModifier;
    }
}
