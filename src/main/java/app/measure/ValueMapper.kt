/*
 * Converts one untyped input to one output through a branch fixed at construction: kind picks a
 * single arm of the when in d, and every call on that instance runs the same arm. Arms either read
 * a field from a cast object, rebuild an object from list entries read by position, run a side
 * effect and return ab.a0_2.a, or return a constant. Where an arm casts, input of another type
 * throws ClassCastException. Kinds 22, 23 and 26 hand nested entries to other ob.c_2 mappers
 * reached through f3.d0_2, so one call can chain through several conversions.
 */
package app.measure

// Dispatches on [kind] to one of several single-argument conversions.
class ValueMapper(val kind: Int) : ob.c_2<Any?, Any?> {

    /**
     * Any kind without its own arm, negative values included, falls to the else arm, which expects
     * a list of two Int entries.
     */
    override fun d(o: Any?): Any? {
        when (kind) {
            0 -> return (o as g3_2).f
            1 -> return (o as g3_2).c
            2 -> return (o as g3_2).e
            3 -> {
                a1.h_2.a
                return ab.a0_2.a
            }
            4 -> {
                val node = o as u2.c2_2
                val parent = node as a1.z1_2
                // Clears u before the object is passed to u2.k_2.o; this arm reports false
                // whatever that call does.
                parent.u = false
                u2.k_2.o(parent)
                return false
            }
            5 -> {
                val item = o as ad.c_2
                return item.c
            }
            6 -> {
                val item = o as ad.c_2
                return wb.g_2.N(item.c).toString()
            }
            7 -> {
                val item = o as ad.q0_2
                return item.a
            }
            8 -> {
                val item = o as ad.k0_2
                return item.a
            }
            9 -> return false
            10 -> return true
            11 -> {
                val scope = o as u2.g0_2
                val context = scope.f.g
                val saved = context.p()
                val canvas = context.j()
                canvas.p()
                // The finally block passes the value saved from p() back to mb.a_2.v, so that call
                // runs even when scope.a() throws.
                try {
                    ((context.g as na.c_2).g as ad.a_2).j().k(-3.4028235E38f, 0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                    scope.a()
                } finally {
                    mb.a_2.v(context, saved)
                }
                return ab.a0_2.a
            }
            12 -> {
                val value = o as Float
                val converter = s.d_2.k
                return b1.w_2(s.c_2(value, converter, null, 12))
            }
            13 -> {
                val list = o as List<*>
                c0.a0_2.y
                // Entries may be any Number; toInt truncates, so a stored 3.7 becomes 3.
                val intValue = (list[0] as Number).toInt()
                val intValue1 = (list[1] as Number).toInt()
                return c0.a0_2(intValue, intValue1)
            }
            14 -> {
                return ab.a0_2.a
            }
            15 -> {
                val list = o as List<*>
                d0.y_2.w_3
                val intValue = (list[0] as Number).toInt()
                val intValue1 = (list[1] as Number).toInt()
                return d0.y_2(intValue, intValue1)
            }
            16 -> {
                d0.a0_2.a
                return bb.u_2.f
            }
            17 -> {
                d0.a0_2.a
                return -1
            }
            18 -> {
                val target = (o as d1.f1_2).a
                // A null a skips the call, and the arm still returns ab.a0_2.a.
                target?.a()
                return ab.a0_2.a
            }
            19 -> {
                var word = o as String
                // Only the first character is uppercased: "hello" gives "Hello", "hELLO" gives
                // "HELLO", and an empty string comes back unchanged; uppercase can lengthen that
                // character, as "ß" becomes "SS".
                if (word.length > 0) {
                    val first = word[0].toString()
                    val upper = first.uppercase()
                    val rest = word.substring(1)
                    word = upper + rest
                }
                return word
            }
            // True for any input that is not an f3.t_2, null included.
            20 -> return o !is f3.t_2
            21 -> {
                val item = o as f3.q_2
                // The builder starts as "[" + b + ", ", so b = 1 gives "[1, ", and c with ')' is
                // handed to mb.a_2.o.
                return mb.a_2.o(StringBuilder("[").append(item.b).append(", "), item.c, ')')
            }
            22 -> {
                val list = o as List<*>
                val firstItem = list[0]
                val mapper = f3.d0_2.i.h as ob.c_2<Any?, Any?>
                // Each of the four positions becomes null when stored as false or null, otherwise
                // it is decoded by the mapper from f3.d0_2.i.h; a list shorter than four throws
                // IndexOutOfBoundsException.
                val first = if (firstItem == false || firstItem == null) null else mapper.d(firstItem) as f3.f0_2
                val secondItem = list[1]
                val second = if (secondItem == false || secondItem == null) null else mapper.d(secondItem) as f3.f0_2
                val thirdItem = list[2]
                val third = if (thirdItem == false || thirdItem == null) null else mapper.d(thirdItem) as f3.f0_2
                val fourthItem = list[3]
                val fourth = if (fourthItem == false || fourthItem == null) null else mapper.d(fourthItem) as f3.f0_2
                return f3.l0_2(first, second, third, fourth)
            }
            23 -> {
                val list = o as List<*>
                val item = list[1]
                val saver = f3.d0_2.b
                // Position 1 holds the optional nested list, absent when false or null, and
                // position 0 holds the text, which the !! below requires to be non-null.
                val items = if (item == false || item == null) null
                    else (saver.h as ob.c_2<Any?, Any?>).d(item) as List<Nothing>
                val text = list[0] as String?
                return f3.g_2(items, text!!)
            }
            24 -> {
                val value = o as Int
                return q3.l_2(value)
            }
            25 -> {
                val list = o as List<*>
                // Both values accept any Number and are widened or narrowed with toFloat.
                val floatValue = (list[0] as Number).toFloat()
                val floatValue2 = (list[1] as Number).toFloat()
                return q3.p_2(floatValue, floatValue2)
            }
            26 -> {
                val list = o as List<*>
                q3.q_2.c
                val firstItem = list[0]
                r3.o_2.b
                val mapper = f3.d0_2.x.g
                firstItem == false
                // Only null skips decoding here, and a null entry then fails at the !! that reads
                // a, so both positions must decode to an r3.o_2.
                val first = if (firstItem != null) mapper.d(firstItem) as r3.o_2 else null
                val firstValue = first!!.a
                val secondItem = list[1]
                secondItem == false
                val second = if (secondItem != null) mapper.d(secondItem) as r3.o_2 else null
                val secondValue = second!!.a
                return q3.q_2(firstValue, secondValue)
            }
            27 -> {
                j3.k_2.g
                val value = o as Int
                return j3.k_2(value)
            }
            28 -> {
                val floatValue = o as Float
                return q3.a_2(floatValue)
            }
            else -> {
                val list = o as List<*>
                // Both entries must be boxed Int: a Long throws ClassCastException and a null
                // throws at the !!.
                val start = (list[0] as Int?)!!
                val end = (list[1] as Int?)!!
                return f3.m0_2(f3.e0_2.b(start, end))
            }
        }
    }

    /**
     * Ignores both arguments and always builds a kind-14 mapper, whose arm returns ab.a0_2.a for
     * any input.
     */
    constructor(i: Int, p: c0.p_2) : this(14)
}
