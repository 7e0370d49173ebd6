/*
 * Emits one dropdown entry for each element of items, where each element is a Pair of a numeric id
 * and a String label. For every pair it wraps the label in ScreenContent and gets a click block,
 * which is a SelectItemAction linking onSelect, the id and selected. It then passes the content
 * and the block to z0.n_2.b. When caseIndex is 0 it uses key 821475443, ScreenContent variant 1
 * and action variant 0. Any other caseIndex uses key 1966928361, variant 13 and action variant 1.
 * p1 is never read.
 */
package app.screens2

import java.util.ArrayList

class DropdownItemsLambda(
    val items: ArrayList<*>,
    val onSelect: (Int) -> Unit,
    val selected: d1.d1_2<Any?>,
    val caseIndex: Int
) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val composer = p2 as d1.j0_2
        val changed = p3 as Int
        when (caseIndex) {
            0 -> {
                // Entries are emitted only when composer.S returns true. Its second argument is
                // false only when the 0x11 bits of changed equal 16: changed 0x10 gives false,
                // while 0x11 gives true. On the false path composer.V() runs instead.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    var index = 0
                    val size = items.size
                    while (index < size) {
                        // Each element must be a Pair with a Number first and a String second, or
                        // the casts throw ClassCastException. The index is advanced right after
                        // the read, so the loop always moves on.
                        val item = items[index] as Pair<*, *>
                        index++
                        val id = (item.first as Number).toInt()
                        val text = item.second as String
                        val content = o1.l_2.d(821475443, ScreenContent(1, text), composer)
                        // Using `or` rather than `||` means composer.f(onSelect) and
                        // composer.d(id) both run on every pass.
                        val invalid = composer.f(onSelect) or composer.d(id)
                        var block = composer.P()
                        // A new SelectItemAction replaces the read-back value only when either
                        // check returned true or the value equals d1.m_2.a. Otherwise the existing
                        // block is reused for this row.
                        if (invalid || block == d1.m_2.a) {
                            block = SelectItemAction(onSelect, id, selected, 0)
                            composer.l0(block)
                        }
                        z0.n_2.b(content, block as () -> Unit, null,
                            null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }

            else -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    var index = 0
                    val size = items.size
                    while (index < size) {
                        val item = items[index] as Pair<*, *>
                        index++
                        val id = (item.first as Number).toInt()
                        val text = item.second as String
                        val content = o1.l_2.d(1966928361, ScreenContent(13, text), composer)
                        val invalid = composer.f(onSelect) or composer.d(id)
                        var block = composer.P()
                        if (invalid || block == d1.m_2.a) {
                            block = SelectItemAction(onSelect, id, selected, 1)
                            composer.l0(block)
                        }
                        z0.n_2.b(content, block as () -> Unit, null,
                            null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.V()
                }
                return Unit
            }
        }
    }
}
