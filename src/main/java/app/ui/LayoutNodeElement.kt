/*
 * Builds and updates LayoutMeasureNode instances: g creates a node, and h rewrites an existing one
 * with this element's state and measurePolicy. Equality compares state with == and measurePolicy
 * by reference, and hashCode uses the same two values plus the vertical orientation. As a result,
 * a new measurePolicy instance on each call makes elements unequal even when the lambdas behave
 * alike.
 */
package app.ui

internal class LayoutNodeElement<T>(
    @JvmField val state: MutableStateHolder,
    @JvmField val measurePolicy: (Any?, Any?) -> Any?
) : u2.w0<LayoutMeasureNode>() {

    init {
        // The orientation is always vertical.
        val orientation = w.m1_2.Vertical
    }

    override fun g(): LayoutMeasureNode {
        return LayoutMeasureNode().also {
            it.state = state
            it.measurePolicy = measurePolicy
            it.orientation = w.m1_2.Vertical
        }
    }

    override fun h(node: LayoutMeasureNode) {
        node.state = state
        node.measurePolicy = measurePolicy
        node.orientation = w.m1_2.Vertical
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + measurePolicy.hashCode()
        result = 31 * result + w.m1_2.Vertical.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutNodeElement<*>) return false
        if (state == other.state && measurePolicy === other.measurePolicy) {
            val orientation = w.m1_2.Vertical
            return true
        }
        return false
    }
}
