/*
 * Carries one e3_2 value into k1_2 nodes: g constructs a node from it, while h writes it to v and
 * calls P0 only when it differs from the current v.
 */
package app.measure

internal class ValueNodeElement(val value: e3_2) : u2.w0<k1_2>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueNodeElement) return false
        return other.value == this.value
    }

    override fun g(): k1_2 {
        return k1_2(this.value)
    }

    override fun h(node: k1_2) {
        val old = node.v
        // An equal value leaves the node untouched, so P0 runs only on a real change.
        if (this.value != old) {
            node.v = this.value
            node.P0()
        }
    }

    override fun hashCode(): Int {
        return this.value.hashCode()
    }
}
