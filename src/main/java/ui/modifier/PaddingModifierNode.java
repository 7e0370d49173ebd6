/*
 * Modifier node that hands pointer input to a k0_2 delegate built from an l1_2 handler and
 * forwards h0 and r0 to it. X stores state.a() in isVisible, and l reports
 * ModifierDefaults.contentPadding converted to whole pixels with the node's current density.
 */
package ui.modifier;

import app.scan2.l1_2;

import o2.f0_2;
import o2.k0_2;
import o2.m_2;
import o2.n_2;

import u2.a2_2;
import u2.c1_2;
import u2.j_2;
import u2.k_2;
import u2.l_2;
import u2.t1_2;

import z1.g_2;
import z1.u_2;
import z1.x_2;

public final class PaddingModifierNode extends j_2 implements t1_2, g_2, u_2 {
    public final k0_2 delegate;

    public boolean isVisible;

    public ob.a_2 contentProvider;

    public PaddingModifierNode(ob.a_2 contentProvider) {
        this.contentProvider = contentProvider;
        // The handler is given this node, so input events handled by the delegate can reach its
        // contentProvider and isVisible.
        l1_2 handler = new l1_2(2, this);
        k0_2 pointerInputNode = f0_2.a(handler);
        O0(pointerInputNode);
        this.delegate = pointerInputNode;
    }

    @Override
    public final void X(x_2 state) {
        isVisible = state.a();
    }

    @Override
    public final void h0() {
        delegate.h0();
    }

    @Override
    public final void r0(m_2 measurable, n_2 state, long year) {
        delegate.r0(measurable, state, year);
    }

    @Override
    public final long l() {
        l_2 padding = ModifierDefaults.contentPadding;
        r3.c_2 density = k_2.x(this).C;
        padding.getClass();
        int i = a2_2.b;
        float firstEdge = padding.a;
        int left = density.Q(firstEdge);
        int right = density.Q(padding.b);
        int thirdEdge = density.Q(padding.c);
        // Each edge from a to d goes through density.Q to an int pixel count, and c1_2.h packs the
        // four in that order.
        return c1_2.h(left, right, thirdEdge, density.Q(padding.d));
    }
}
