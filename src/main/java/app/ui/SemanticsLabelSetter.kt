/*
 * One-argument lambda whose caseIndex decides how value is applied to p1. Most cases cast p1 to
 * z_2 and pass value to x_2 helpers, some adding a numeric or float setting. Case 2 instead passes
 * a String p1 and value to wb.g_2.o and returns that result. Case 16, which the secondary
 * constructor always selects, writes value onto an f5.b_2 node and returns null. All remaining
 * cases return Unit.
 */
package app.ui

import c3.v_2
import c3.x_2
import c3.z_2
import y9.g_2

/** One-argument lambdas selected by [caseIndex] that mostly set semantics from [value]. */
class SemanticsLabelSetter(@JvmField val caseIndex: Int, @JvmField val value: String?) :
    (Any?) -> Any? {
    /**
     * The g_2 source argument is not used; only s is kept as value.
     */
    constructor(source: g_2, s: String?) : this(16, s)

    override fun invoke(p1: Any?): Any? {
        val description: Unit = Unit
        val contentDescription: String? = value
        when (caseIndex) {
            0 -> {
                val node = p1 as z_2
                x_2.c(node, 1)
                x_2.d(node, contentDescription)
                return description
            }
            1 -> {
                val target: z_2 = p1 as z_2
                target.c(v_2.M, contentDescription)
                return description
            }
            2 -> {
                val text: String = p1 as String
                return wb.g_2.o(text, contentDescription, false)
            }
            3 -> {
                val node = p1 as z_2
                // A null value leaves only the fixed prefix; otherwise value follows it after a
                // comma and space.
                val accessibilityLabel = if (contentDescription == null) "Adapty" else "Adapty, $contentDescription"
                x_2.b(node, accessibilityLabel)
                return description
            }
            4 -> {
                val node = p1 as z_2
                x_2.b(node, contentDescription)
                x_2.e(node, 5)
                return description
            }
            16 -> {
                val node = p1 as f5.b_2
                node.d(g_2.d, contentDescription)
                g_2.d(node, value)
                return null
            }
            17 -> {
                x_2.b(p1 as z_2, contentDescription)
                return description
            }
            // Cases 18 and 19 share one body: value goes through f3.g_2 and bb.n_2.h before being
            // stored under v_2.C, then x_2.e receives 0.
            18, 19 -> {
                val node = p1 as z_2
                val text = f3.g_2(contentDescription)
                val target: z_2 = node
                target.c(v_2.C, bb.n_2.h(text))
                x_2.e(node, 0)
                return description
            }
            // Cases 20 and 22 behave the same, as do 4 and 23, and 17 matches the else branch, so
            // editing one of a pair leaves the other unchanged.
            20, 22 -> {
                x_2.d(p1 as z_2, contentDescription)
                return description
            }
            21 -> {
                val node = p1 as z_2
                x_2.c(node, 0)
                x_2.b(node, contentDescription)
                return description
            }
            23 -> {
                val node = p1 as z_2
                x_2.b(node, contentDescription)
                x_2.e(node, 5)
                return description
            }
            24 -> {
                val node = p1 as z_2
                x_2.d(node, contentDescription)
                x_2.i(node, 0.0f)
                return description
            }
            25 -> {
                val node = p1 as z_2
                x_2.e(node, 3)
                x_2.b(node, contentDescription)
                return description
            }
            26 -> {
                val node = p1 as z_2
                x_2.h(node)
                x_2.b(node, contentDescription)
                return description
            }
            else -> {
                val node = p1 as z_2
                x_2.b(node, contentDescription)
                return description
            }
        }
    }
}
