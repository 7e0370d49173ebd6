/*
 * Property reference bound to a d1.d1_2 receiver. get and a() both read its current value through
 * getValue on each call, and computeReflected returns the reference itself.
 */
package app.ui

/** Bound reference to the receiver's `value` property. */
class ValuePropertyRef(receiver: Any?, c: java.lang.Class<*>?, name: String?, signature: String?, arity: Int) :
    kotlin.jvm.internal.o_2(receiver, c, name, signature, arity), ub.g_2 {
    override fun get(): Any? = (receiver as d1.d1_2<*>).getValue()
    override fun a(): Any? {
        return get()
    }
    override fun computeReflected(): ub.b_2 {
        return this
    }
}
