/*
 * Builds nested content for an appearance setting and a link list through one three-argument c,
 * with the branch fixed by kind. Kind 0 wraps a new ScreenContent of kind 1 through o1.l_2.d, kind
 * 1 creates one option per Appearance entry, and kind 2 passes a SectionContent to
 * MeScreens.section. The last branch emits link rows and then a note, between composer.e0 and
 * composer.p(true). Every branch passes context on to an object it creates, and click handlers
 * from composer.P() are reused unless the branch's checks ask for a new one.
 */
package app.account

import app.chat.DispatchAction
import app.chat.PhoneDialer
import android.content.Context
import app.onboarding3.ColorConstants
import screens.ScreenHost
import app.onboarding3.SizeConstants
import app.theme.ColorPalette as AppColors
import app.theme.ThemeMode as Appearance
import app.theme.AppearanceState
import app.theme.ThemeMode

// kind 0: appearance picker row, 1: its segmented buttons, 2: appearance section,
// any other kind: protection links followed by the Ukraine note.
@Suppress("FunctionName", "ObjectPropertyName", "RedundantVisibilityModifier",
          "Unused", "UNUSED_PARAMETER")
class ScreenContent(val context: Context, val kind: Int) : ob.f_2 {
    /**
     * All three parameters are untyped and cast per branch. Kind 1 expects a z0.y5_2 as scope, the
     * others expect an a0.g0_2, and a wrong pairing throws ClassCastException.
     */
    override fun c(scope: Any?, composer: Any?, flags: Any?): Any? {
        val modifier = u1.n_2.a
        val composerCompanion = d1.m_2.a
        val unit = app.core.Unit
        val localContext = context
        when (kind) {
            0 -> {
                val scope = scope as a0.g0_2
                val composer = composer as d1.j0_2
                val flags = flags as Int
                // flags and 17 keeps bits 0 and 4, and the second argument is false only when just
                // bit 4 is set. For example, 16 or 18 give false, and 17 gives true.
                if (composer.S(flags and 1, (flags and 17) != 16)) {
                    z0.m5_2.c(v2.j0_2.u(a0.s2_2.d(modifier, 1.0f), "appearance-picker"), 0.0f,
                        o1.l_2.d(1168168739, ScreenContent(localContext, 1), composer),
                        composer, 6 or 384)
                } else {
                    composer.V()
                }
                return unit
            }
            1 -> {
                val column = scope as z0.y5_2
                val composer = composer as d1.j0_2
                var rootFlags = flags as Int
                // If bits 1 and 2 are both clear, one of them is added from composer.f(column): 4
                // when it returns true, 2 otherwise. Flags 0 thus become 4 or 2, while flags 6
                // stay unchanged.
                if ((rootFlags and 6) == 0) rootFlags = rootFlags or if (composer.f(column)) 4 else 2
                // Mask 19 covers bits 0, 1 and 4, so 18 gives false and 19 gives true.
                if (composer.S(rootFlags and 1, (rootFlags and 19) != 18)) {
                    var index = 0
                    // index runs from 0 to size minus 1 in declaration order, and it reaches
                    // z0.j5_2.b together with Appearance.entries.size.
                    for (appearance in Appearance.entries) {
                        val currentIndex = index + 1
                        if (index < 0) bb.n_2.m()
                        // Uses identity, so an entry is selected only if it is the exact object
                        // held in AppearanceState.current.value.
                        val isSelected = AppearanceState.current.value === appearance
                        val radioColors = z0.j5_2.a
                        val actualRadioColors = z0.j5_2.b(index, Appearance.entries.size, composer)
                        // This first color is the only one that is chosen from ThemeMode.isDark().
                        val useDefaultContentColor = if (ThemeMode.isDark())
                            AppColors.highlight() else AppColors.surface()
                        val disabledColor = AppColors.text()
                        val disabledContentColor = AppColors.background()
                        val contentColor = AppColors.text()
                        val textFieldColors = z0.j5_2.a(useDefaultContentColor, disabledColor,
                            AppColors.border(), disabledContentColor, contentColor,
                            AppColors.border(), composer, 4032)
                        val rowModifier = v2.j0_2.u(modifier,
                            "appearance-" + appearance.key)
                        val pickerContext = localContext
                        val invalidLeft = composer.h(pickerContext)
                        val invalidMiddle = composer.d(appearance.ordinal)
                        var onSelectCallback = composer.P()
                        // The value from composer.P() is kept unless composer.h(context) or
                        // composer.d(ordinal) is true, or the value equals d1.m_2.a. In that case
                        // a new DispatchAction(13, context, appearance) replaces it and is passed
                        // to composer.l0. Because or does not short-circuit, both checks always
                        // run.
                        if (invalidLeft or invalidMiddle || onSelectCallback == composerCompanion) {
                            onSelectCallback = DispatchAction(13,
                                pickerContext, appearance)
                            composer.l0(onSelectCallback)
                        }
                        // The callback must be an ob.a_2 or this cast throws, and rootFlags and 14
                        // forwards only bits 1 to 3.
                        z0.m5_2.a(column, isSelected,
                            onSelectCallback as ob.a_2,
                            actualRadioColors, rowModifier, false, textFieldColors, null,
                            null, ComposableSingletons.icon,
                            o1.l_2.d(-1324151538, a0.j3_2(29, appearance), composer),
                            composer, rootFlags and 14, 464)
                        index = currentIndex
                    }
                } else {
                    composer.V()
                }
                return unit
            }
            2 -> {
                val scope = scope as a0.g0_2
                val composer = composer as d1.j0_2
                val flags = flags as Int
                if (composer.S(flags and 1, (flags and 17) != 16)) {
                    // Passes a fixed caption, and bb.n_2.h is applied to the SectionContent of
                    // kind 0 wrapped with key 31873042.
                    MeScreens.section(432, 1, composer,
                        "System follows your phone's light or dark mode.",
                        bb.n_2.h(o1.l_2.d(31873042,
                            SectionContent(localContext, 0), composer)),
                        null)
                } else {
                    composer.V()
                }
                return unit
            }
            else -> {
                val scope = scope as a0.g0_2
                val composer = composer as d1.j0_2
                val flags = flags as Int
                if (composer.S(flags and 1, (flags and 17) != 16)) {
                    // Items are spaced by a0.n_2.g(16), with u1.b_2.r passed alongside.
                    val horizontalArrangement = a0.e0_2.a(a0.n_2.g(16),
                        u1.b_2.r, composer, 6)
                    val composerCurrentCompositeHashCode = java.lang.Long.hashCode(composer.T)
                    val composerCurrentCompositeKeyHash = composer.l()
                    val layoutModifier = u1.n_2.a
                    val layoutModifier2 = u1.a_2.c(composer, layoutModifier)
                    val nodeSkipBlock = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeSkipBlock)
                    } else {
                        composer.o0()
                    }
                    // Each value is paired with a u2.f_2 field: the arrangement with f, the key
                    // hash with e, the hash of composer.T with g, and the modifier with d;
                    // u2.f_2.h is passed on its own.
                    d1.s_2.E(composer, horizontalArrangement, u2.f_2.f)
                    d1.s_2.E(composer, composerCurrentCompositeKeyHash, u2.f_2.e)
                    d1.s_2.E(composer, composerCurrentCompositeHashCode, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, layoutModifier2, u2.f_2.d)
                    composer.b0(-872305127)
                    // Each pair holds a display label and a second string, which is read as phone
                    // and handed to PhoneDialer(2, context, phone). Adding a pair adds a row.
                    val links = arrayOf(
                        ab.j_2("COA \u2014 Centraal Orgaan opvang asielzoekers",
                            "https://www.coa.nl/en"),
                        ab.j_2("VluchtelingenWerk Nederland",
                            "https://www.vluchtelingenwerk.nl/en"),
                        ab.j_2("Your gemeente",
                            "https://www.rijksoverheid.nl/onderwerpen/gemeenten"))
                    for (item in bb.l_2.b(links)) {
                        val label = item.f as String
                        val phone = item.g as String
                        val boxInnerModifier = a0.g_2.B(layoutModifier, 0, 0.0f, 0.0f, 0.0f, 14)
                        // Both checks run because or does not short-circuit, and the handler is
                        // rebuilt when either is true or when the value equals d1.m_2.a.
                        val invalidLeft = composer.h(localContext) or composer.f(phone)
                        var onClick = composer.P()
                        if (invalidLeft || onClick == composerCompanion) {
                            onClick = PhoneDialer(2, localContext, phone)
                            composer.l0(onClick)
                        }
                        ScreenHost.linkRow(label, "protection-links", boxInnerModifier,
                            false, 0L, 0L, null,
                            onClick as ob.a_2, composer, 432, 120)
                    }
                    composer.p(false)
                    val labelColor = SizeConstants.body
                    val ukraineNoteTextColor = ColorConstants.accent
                    val ukraineTextStyle = AppColors.secondaryText()
                    // The note uses AppColors.secondaryText() with SizeConstants.body and is
                    // tagged ukraine-note.
                    z0.m6_2.b("If you came from Ukraine under the temporary protection scheme, your gemeente registers you directly and much of this works differently.",
                        v2.j0_2.u(layoutModifier, "ukraine-note"), ukraineTextStyle,
                        labelColor, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 24630, 0, 262120)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return unit
            }
        }
    }
}
