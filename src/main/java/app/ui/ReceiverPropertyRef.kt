/*
 * Property reference bound to a receiver, with get and a() returning the same result. Every
 * caseIndex except 3 casts the receiver to x2 and returns getValue(). Case 3 returns the simple
 * name of the receiver's runtime class, and a null receiver there throws.
 */
package app.ui

import d1.x2

/** Bound property reference whose [get] reads the receiver in the way selected by [caseIndex]. */
class ReceiverPropertyRef(
    arity: Int,
    @JvmField val caseIndex: Int,
    c: java.lang.Class<*>?,
    receiver: Any?,
    name: String?,
    signature: String?,
) : kotlin.jvm.internal.r_2(receiver, c, name, signature, arity), ub.g_2 {
    override fun a(): Any? {
        return get()
    }

    override fun computeReflected(): ub.b_2 {
        return this
    }

    override fun get(): Any? =
        when (caseIndex) {
            0 -> (receiver as x2<*>).getValue()
            1 -> (receiver as x2<*>).getValue()
            2 -> (receiver as x2<*>).getValue()
            3 -> receiver!!.javaClass.simpleName
            else -> (receiver as x2<*>).getValue()
        }
}
