/*
 * Calls scope.c(), passes message to q0_2.g, then throws NullPointerException.
 */
package app.codec

import app.errors.c_2
import mc.a_2
import nc.q0_2

// Never returns normally.
fun c_2.failWith(scope: a_2, message: String?): Nothing {
    scope.c()
    q0_2.g(message, null)
    throw NullPointerException()
}
