/*
 * Creates a MinSizeNode for a text style. On update, it resolves the style for the node's layout
 * direction and pushes it into the node and its MinSizeState.
 */
package app.scan2

internal class TextStyleElement(val textStyle: f3.n0_2) : u2.w0<MinSizeNode>() {
    override fun g(): MinSizeNode {
        return MinSizeNode(textStyle)
    }

    override fun h(node: MinSizeNode) {
        val layoutDirection = u2.k_2.x(node).D
        val resolvedStyle = f3.e0_2.h(textStyle, layoutDirection)
        node.updateStyle(resolvedStyle, u2.k_2.h(node, v2.l1_2.k) as j3.d_2)
        val state = node.minSizeState
        if (state == null) {
            z.a_2.b("Min size state is not set.")
            throw a3.e_2()
        }
        // Mask 23 sets bits 1, 2, 4 and 16 but not 8. So direction and density stay, only the
        // resolved style applies, and the nulls are never dereferenced.
        MinSizeState.updateState(state, null, null, resolvedStyle, 23)
        u2.k_2.n(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyleElement) return false
        return textStyle == other.textStyle
    }

    override fun hashCode(): Int = textStyle.hashCode()
}
