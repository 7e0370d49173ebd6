/*
 * Describes a node that carries a text style and two integers. g builds a new TextElementNode and
 * sets its two cached values to -1. h copies the three values into an existing node only when one
 * of them differs, recomputes resolvedStyle from the style and a value read from the node, sets
 * needsUpdate and passes the node to u2.k_2.n. equals and hashCode use the same three fields.
 */
package app.scan2

internal class TextElement(
    val style: f3.n0_2,
    val primary: Int,
    val secondary: Int,
) : u2.w0<u1.p_2>() {
    override fun g(): u1.p_2 {
        val node = TextElementNode()
        node.style = style
        node.primary = primary
        node.secondary = secondary
        node.cachedPrimary = -1
        node.cachedSecondary = -1
        return node
    }

    override fun h(node: u1.p_2) {
        (node as TextElementNode).apply {
            // When all three values match, the node is left as it is: resolvedStyle is not
            // recomputed and needsUpdate is not set.
            if (style != this@TextElement.style || primary != this@TextElement.primary || secondary != this@TextElement.secondary) {
                style = this@TextElement.style
                primary = this@TextElement.primary
                secondary = this@TextElement.secondary
                resolvedStyle = f3.e0_2.h(this@TextElement.style, u2.k_2.x(node).D)
                needsUpdate = true
                u2.k_2.n(node)
            }
        }
    }

    override fun hashCode(): Int {
        var result = style.hashCode()
        result = 31 * result + primary
        result = 31 * result + secondary
        return result
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is TextElement) return false
        return style == other.style && primary == other.primary && secondary == other.secondary
    }
}
