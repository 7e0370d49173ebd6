/*
 * A four-argument function object whose kind picks one of two UI bodies. Kind 0 draws one letter
 * list entry as a clickable card. It builds a title, a details line and an optional obligation
 * hint from the entry's document and hands them to LetterComposables.LetterCard. Any other kind
 * wraps a screen in AppScreens.BackScreen, using the navigator's back function as the back action.
 * Both branches open a layout node with e0, feed it five values through d1.s_2, draw their
 * content, and close with composer.p(true) in the same branch.
 */
package app.letter

import app.account.AppScreens
import app.chat.DispatchAction
import app.clock.today
import app.format.DateFormatting
import app.models.CivilDate
import app.models.LetterDocument
import app.repository.AdaptyRepository
import app.session.LocalTabNavigator
import app.session.ScreenRenderer
import app.session.TabNavigator
import kotlin.reflect.KFunction

/**
 * The meaning of first and second depends on kind: a TabNavigator and an AdaptyRepository for kind
 * 0, and a modifier and a scaffold for every other kind.
 */
class ComposeContent(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val app = first as TabNavigator
                val stores = second as AdaptyRepository
                val entry = p1 as LetterListEntry
                val modifier = p2 as u1.q_2
                val composer = p3 as d1.j0_2
                p4 as Int
                val letter: LetterDocument = entry.document
                // This uses `or`, not `||`, so both h calls run on every pass, even when the first
                // one already returned true.
                val cam = composer.h(app) or composer.h(entry)
                var it = composer.P()
                // The stored click action is rebuilt only when either h call returned true or the
                // slot still holds the d1.m_2.a marker. Otherwise the DispatchAction from an
                // earlier pass is reused.
                if (cam || it === d1.m_2.a) {
                    it = DispatchAction(9, app, entry)
                    composer.l0(it)
                }
                val clickable = u.n_2.l(modifier, false, null, null, it as () -> Unit, 15)
                // Box layout node around the card.
                val density = a0.v_2.d(u1.b_2.f, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val density2 = u1.a_2.c(composer, clickable)
                val factory = u2.f_2.b
                composer.e0()
                // Depending on composer.S, either k(factory) or o0() runs before the five d1.s_2
                // updates that follow.
                if (composer.S) composer.k(factory) else composer.o0()
                d1.s_2.E(composer, density, u2.f_2.f)
                d1.s_2.E(composer, locals, u2.f_2.e)
                d1.s_2.E(composer, keyHash, u2.f_2.g)
                d1.s_2.A(composer, u2.f_2.h)
                d1.s_2.E(composer, density2, u2.f_2.d)
                val doc = entry.document
                val todayDate = today()
                val legacy = entry.status().label
                val raw2263 = letter.sender
                // An empty title counts as missing. For example, a blank title with sender "Tax
                // office" gives "Letter from Tax office", and no sender on a new entry gives "A
                // new letter".
                val title = letter.title?.takeIf { it.isNotEmpty() } ?: when {
                    raw2263 != null -> "Letter from $raw2263"
                    entry.isNew() -> "A new letter"
                    else -> "A letter"
                }
                val typeLabel = entry.status()
                val parts = ArrayList<String>()
                if (raw2263 != null) parts.add(raw2263)
                val issued = letter.issuedOn
                // An issuedOn value that does not parse is treated like a missing one.
                val dateText: CivilDate? = if (issued != null) CivilDate.parseOrNull(issued) else null
                if (dateText != null) {
                    parts.add(DateFormatting.formatDate(dateText))
                } else {
                    val added = letter.addedAt
                    if (added != null) parts.add("Added " + DateFormatting.formatInstant(added))
                }
                // The parts are joined with a middle dot, for example "Tax office · <formatted
                // date>". With no sender and no dates the line is an empty string.
                val details = parts.joinToString(" \u00b7 ")
                var hint2: String? = null
                val obligation = letter.obligation()
                // A hint appears only when both the obligation and its summary exist. " by <date>"
                // is added only when the deadline parses and entry.showsDeadline() is true.
                if (obligation != null) {
                    val n = obligation.summary
                    if (n != null) {
                        val by = letter.deadline
                        val createdDate: CivilDate? = if (by != null) CivilDate.parseOrNull(by) else null
                        hint2 = if (createdDate != null && entry.showsDeadline()) {
                            n + " by " + DateFormatting.formatDate(createdDate)
                        } else n
                    }
                }
                LetterComposables.LetterCard(
                    doc,
                    todayDate,
                    legacy,
                    title,
                    false,
                    typeLabel,
                    details,
                    hint2,
                    composer,
                    0,
                    16
                )
                composer.p(true)
            }
            else -> {
                val modifier = first as u1.q_2
                val scaffold = second as o1.f_2
                val scope = p1 as r.o_2
                val backStackEntry = p2 as v5.j_2
                val composer = p3 as d1.j0_2
                p4 as Int
                // The navigator comes from LocalTabNavigator through composer.j, not from the
                // constructor fields.
                val navigator = composer.j(LocalTabNavigator) as TabNavigator
                // Box layout node around the screen.
                val density3 = a0.v_2.d(u1.b_2.f, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val applier = u1.a_2.c(composer, modifier)
                val factory = u2.f_2.b
                composer.e0()
                if (composer.S) composer.k(factory) else composer.o0()
                d1.s_2.E(composer, density3, u2.f_2.f)
                d1.s_2.E(composer, locals, u2.f_2.e)
                d1.s_2.E(composer, keyHash, u2.f_2.g)
                d1.s_2.A(composer, u2.f_2.h)
                d1.s_2.E(composer, applier, u2.f_2.d)
                // This uses the same stored-value pattern as the click action. The bound reference
                // navigator::back is stored and reused until h(navigator) returns true.
                val cams = composer.h(navigator)
                var previousRawValue = composer.P()
                if (cams || previousRawValue === d1.m_2.a) {
                    val back = navigator::back
                    composer.l0(back)
                    previousRawValue = back
                }
                // The stored reference is cast to () -> Unit for the back action. The content is a
                // ScreenRenderer(22, scaffold, navigator) wrapped by o1.l_2.d.
                AppScreens.BackScreen(
                    (previousRawValue as KFunction<*>) as () -> Unit,
                    o1.l_2.d(-1966750590, ScreenRenderer(22, scaffold, navigator), composer),
                    composer,
                    48,
                    0
                )
                composer.p(true)
            }
        }
        return Unit
    }
}
