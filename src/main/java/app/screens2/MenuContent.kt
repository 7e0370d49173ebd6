/*
 * Renders one of two lists, picked by possiblyNoPatch: mode 0 gives a column of clickable rows,
 * each a checkmark and an item's title, and any other mode gives one menu entry per string. In
 * each mode, every element gets a click handler that passes that element to onSelect. A handler is
 * rebuilt only when the callback or the element changed, or when composer.P() returns d1.m_2.a.
 * Otherwise the stored handler is reused. invoke returns Unit in every mode.
 */
package app.screens2

import app.chat.NamedCallAction
import app.codec.IconCatalog.findIcon
import app.models.ObligationItem
import app.theme.ColorPalette

/** A checklist of items, or the entries of a drop-down menu, selected by [possiblyNoPatch]. */
class MenuContent(val items: List<*>, val onSelect: (Any?) -> Any?, val possiblyNoPatch: Int) :
    (Any?, Any?, Any?) -> Any? {
    /**
     * items is cast to List<ObligationItem> in mode 0 and to List<String> otherwise. An element of
     * the wrong type throws ClassCastException only when the loop reaches it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Every nonzero value takes the string-menu branch.
        when (possiblyNoPatch) {
            0 -> {
                val composer = composerArg as d1.j0_2
                val spacing = 10f
                val columnPolicy = a0.e0_2.a(a0.n_2.g(spacing), u1.b_2.r, composer, 6)
                val columnHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val modifier = u1.n_2.a
                val columnModifier = u1.a_2.c(composer, modifier)
                val columnFactory = u2.f_2.b
                // The column is opened by a fixed sequence: e0, then k with the factory if
                // composer.S is true or o0 if not, then five s_2 calls storing policy, locals,
                // hash and modifier. Each row repeats this sequence, so keep the order the same in
                // both places.
                composer.e0()
                if (composer.S) {
                    composer.k(columnFactory)
                } else {
                    composer.o0()
                }
                d1.s_2.E(composer, columnPolicy, u2.f_2.f)
                d1.s_2.E(composer, columnLocals, u2.f_2.e)
                d1.s_2.E(composer, columnHash, u2.f_2.g)
                d1.s_2.A(composer, u2.f_2.h)
                d1.s_2.E(composer, columnModifier, u2.f_2.d)
                // Matched by composer.p(false) after the loop and before the closing p(true).
                composer.b0(286267739)
                for (item in items as List<ObligationItem>) {
                    val rowBase = a0.s2_2.d(modifier, 1.0f)
                    val role = c3.j_2(0)
                    val callback = onSelect
                    // Because this uses or rather than ||, both f and h run for every row, even
                    // when the first already returns true.
                    val changed = composer.f(callback) or composer.h(item)
                    var onClick = composer.P()
                    // The check compares the stored value with d1.m_2.a. A rebuilt handler is
                    // passed to l0, so later passes can reuse it until callback or item changes.
                    if (changed || onClick == d1.m_2.a) {
                        onClick = DispatchAction(callback, item, 2)
                        composer.l0(onClick)
                    }
                    // Whatever P() or l0 holds must be a () -> Unit, so DispatchAction has to
                    // implement that type.
                    val clickableRow = u.n_2.l(rowBase, false, null, role, onClick as () -> Unit, 11)
                    val iconSize = 14f
                    // The same 14f is passed to this row modifier and to the icon size below.
                    val rowModifier = a0.g_2.A(clickableRow, iconSize, 0.0f, 2)
                    val verticalAlignment = u1.b_2.p
                    val rowPolicy = a0.l2_2.a(a0.n_2.g(spacing), verticalAlignment, composer, 54)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val materializedRow = u1.a_2.c(composer, rowModifier)
                    val rowFactory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(rowFactory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, rowPolicy, u2.f_2.f)
                    d1.s_2.E(composer, rowLocals, u2.f_2.e)
                    d1.s_2.E(composer, rowHash, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, materializedRow, u2.f_2.d)
                    // Every row shows the same checkmark and accent tint, whatever the item's
                    // progress.
                    val checkmark = findIcon("checkmark")
                    val tint = ColorPalette.accentColor()
                    z0.m2_2.b(checkmark, null, a0.s2_2.k(modifier, iconSize), tint, composer, 432, 0)
                    val title = item.title
                    val fontSize = l8.db_2.b(15)
                    z0.m6_2.b(
                        title, null, ColorPalette.textColor(), fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 24576, 0, 262122,
                    )
                    // Ends this row's block, matching the e0 that opened it. Every iteration must
                    // reach this call.
                    composer.p(true)
                }
                composer.p(false)
                composer.p(true)
            }
            else -> {
                val composer = composerArg as d1.j0_2
                val changed = changedArg as Int
                // Two values from the changed bits are passed to composer.S. For example, changed
                // = 16 gives 0 as the first argument, and false as the second because (16 and
                // 0x11) == 16. Its result chooses between emitting entries and calling
                // composer.V().
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    for (select in items as List<String>) {
                        val label = o1.l_2.d(795786331, ScreenContent(12, select), composer)
                        val callback = onSelect
                        // or evaluates both calls, so f runs on the callback and on the string for
                        // every entry.
                        val selectChanged = composer.f(callback) or composer.f(select)
                        var onClick = composer.P()
                        if (selectChanged || onClick == d1.m_2.a) {
                            // Rebuilt under the same rule as the checklist rows, with
                            // NamedCallAction in place of DispatchAction.
                            onClick = NamedCallAction(callback, select, 1)
                            composer.l0(onClick)
                        }
                        z0.n_2.b(label, onClick as () -> Unit, null, null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.V()
                }
            }
        }
        return Unit
    }
}
