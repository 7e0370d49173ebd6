/*
 * Renders the body for one destination, chosen by kind 0 to 7. Each of these casts owner to
 * a0.c2_2 and the third argument to the composer, and wraps u1.n_2.a with a0.g_2.x for the screen.
 * Kinds 1 and 3 parse an "id" argument from the entry in the second argument, and kinds 4 to 7
 * read a TabNavigator from LocalTabNavigator. Any other kind resolves a Typeface from the four
 * arguments and owner and returns it. All the screen kinds return Unit.
 */
package app.screens2

import android.graphics.Typeface
import app.account.ui.PrivacyScaffold
import app.chat.LetterOpenAction
import app.chat.LetterStateEffect
import app.chat.PdfCaches
import app.chat.ShowLetterInlineInput
import app.chat.ShowLetterParameter
import app.chat.ShowLetterViewState
import app.session.LocalTabNavigator
import app.session.ScreenRenderer
import app.session.TabNavigator
import java.util.UUID

/**
 * Content of the navigation destinations, selected by [kind]; any other kind resolves
 * a typeface for the paragraph held in [owner].
 */
class RouteContent(val kind: Int, val owner: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    /**
     * Every branch casts its arguments without checking, so callers must pass the types each
     * branch expects, or a ClassCastException follows.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
            0 -> {
                val padding = owner as a0.c2_2
                val composer = third as d1.j0_2
                ScanScreen(a0.g_2.x(u1.n_2.a, padding), composer, 0)
            }
            1 -> {
                val padding = owner as a0.c2_2
                val entry = second as v5.j_2
                val composer = third as d1.j0_2
                var itemId: UUID? = null
                // entry.m.a() may return null. A missing id, or a string that UUID.fromString
                // rejects, leaves itemId null, and ItemScreen receives that null.
                val arguments = entry.m.a()
                if (arguments != null) {
                    val idText = arguments.getString("id")
                    if (idText != null) {
                        itemId = runCatching { UUID.fromString(idText) }.getOrNull()
                    }
                }
                ItemScreen(itemId, a0.g_2.x(u1.n_2.a, padding), composer, 0)
            }
            2 -> {
                val padding = owner as a0.c2_2
                val composer = third as d1.j0_2
                ShowLetterParameter(a0.g_2.x(u1.n_2.a, padding), composer, 0)
            }
            3 -> {
                val padding = owner as a0.c2_2
                val entry = second as v5.j_2
                val composer = third as d1.j0_2
                // Same id parsing as kind 1, so a change to one should be made to both.
                var itemId: UUID? = null
                val arguments = entry.m.a()
                if (arguments != null) {
                    val idText = arguments.getString("id")
                    if (idText != null) {
                        itemId = runCatching { UUID.fromString(idText) }.getOrNull()
                    }
                }
                ShowLetterViewState(itemId, a0.g_2.x(u1.n_2.a, padding), composer, 0)
            }
            4 -> {
                val padding = owner as a0.c2_2
                val composer = third as d1.j0_2
                // Throws if the value under LocalTabNavigator is not a TabNavigator.
                val navigator = composer.j(LocalTabNavigator) as TabNavigator
                ShowLetterInlineInput(
                    a0.g_2.x(u1.n_2.a, padding),
                    o1.l_2.d(227449343, LetterOpenAction(navigator, 1), composer),
                    composer,
                    48,
                )
            }
            5 -> {
                val padding = owner as a0.c2_2
                val composer = third as d1.j0_2
                val navigator = composer.j(LocalTabNavigator) as TabNavigator
                ShowLetterInlineInput(
                    a0.g_2.x(u1.n_2.a, padding),
                    o1.l_2.d(-1586343360, LetterOpenAction(navigator, 0), composer),
                    composer,
                    48,
                )
            }
            6 -> {
                val padding = owner as a0.c2_2
                val composer = third as d1.j0_2
                val navigator = composer.j(LocalTabNavigator) as TabNavigator
                val modifier = a0.g_2.x(u1.n_2.a, padding)
                val navigatorChanged = composer.h(navigator)
                var onBack = composer.P()
                // Remembered back action, recreated when the navigator changes
                if (navigatorChanged || onBack == d1.m_2.a) {
                    // The bound reference fixes this navigator instance. A stored reference would
                    // keep calling an older navigator, which is why a change in it forces a
                    // rebuild.
                    val back = navigator::back
                    composer.l0(back)
                    onBack = back
                }
                PrivacyScaffold(modifier, onBack as () -> Unit, composer, 0)
            }
            7 -> {
                val padding = owner as a0.c2_2
                val composer = third as d1.j0_2
                val navigator = composer.j(LocalTabNavigator) as TabNavigator
                // Read once per call. When it is null, LetterStateEffect runs instead of the
                // inline viewer. Each branch opens with its own b0 key and closes with p(false).
                val blob = PdfCaches.sharedScope
                if (blob == null) {
                    composer.b0(1869186326)
                    LetterStateEffect(navigator, composer, 0)
                    composer.p(false)
                } else {
                    composer.b0(1869237755)
                    ShowLetterInlineInput(
                        a0.g_2.x(u1.n_2.a, padding),
                        o1.l_2.d(-1995286426, ScreenRenderer(9, blob, navigator), composer),
                        composer,
                        48,
                    )
                    composer.p(false)
                }
            }
            else -> {
                // The paragraph's j3.e_2 resolves the font from family, weight, the unwrapped
                // style and the unwrapped synthesis.
                val intrinsics = owner as n3.c_2
                val fontFamily = first as j3.r_2
                val fontWeight = second as j3.k_2
                val fontStyle = third as j3.i
                val fontSynthesis = fourth as j3.j_2
                val result = (intrinsics.j as j3.e_2).b(fontFamily, fontWeight, fontStyle.a, fontSynthesis.a)
                // A j3.t_2 result yields its typeface directly. Any other result is wrapped in a
                // new ad.a_2 together with the current o, which then replaces o, so o changes on
                // every such call.
                val typeface = if (result !is j3.t_2) {
                    // Results that may still change are tracked on the paragraph
                    val tracker = ad.a_2(result, intrinsics.o)
                    intrinsics.o = tracker
                    tracker.i_2 as Typeface
                } else {
                    result.f as Typeface
                }
                // This kind returns the resolved Typeface, not Unit.
                return typeface
            }
        }
        return Unit
    }
}
