/*
 * Wraps one state value: g builds a fresh q2 carrying it, h overwrites t on an existing q2, and
 * equality and hashing compare only that state.
 */
package app.measure

class StateNodeElement(val state: s2.a_2) : u2.w0<q2>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateNodeElement) return false
        return this.state == other.state
    }

    override fun g(): q2 {
        val node = q2()
        node.t = this.state
        return node
    }

    override fun h(node: q2) {
        node.t = this.state
    }

    override fun hashCode(): Int {
        return this.state.hashCode()
    }
}
