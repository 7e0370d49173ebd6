/*
 * Wraps a t_2 receiver in a new n_2 instance.
 */
package app.codec

import he.n_2
import he.t_2

fun t_2.wrap(): n_2 = n_2(this)
