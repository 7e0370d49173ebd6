/*
 * Runs one of thirty branches behind a single two-argument invoke, and the fixed kind chosen at
 * construction picks the branch. Kinds 0 and 14 to 16 pass fixed copy and a style to z0.m6_2.b,
 * and kind 13 runs only the flag check. Kinds 1, 12, 17, 19 to 28 and every other value hand the
 * composer to a function in MeScreens, ScreenHost, BirthdayScreenKt or OnboardingScreens. Kinds 2,
 * 7 and 8 read fields of a state object, 3 to 6, 10 and 11 forward the second argument to a method
 * of the first, 9 echoes a Boolean, and 18 flattens row states into int arrays.
 */
package app.account

import app.onboarding3.BirthdayScreenKt
import app.onboarding3.OnboardingScreens
import screens.RowState
import screens.ScreenHost
import app.theme.ColorPalette as AppColors

@Suppress("FunctionName", "ObjectPropertyName", "RedundantVisibilityModifier",
          "Unused", "UNUSED_PARAMETER")
/**
 * Since kind is a val, an instance always answers with the same branch on every call.
 */
class ComposeLambdas(
    val kind: Int
) : ob.e_2 {

    // The first argument is not used.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Each branch casts first and second to the types that branch expects, so passing the wrong
     * pair for a kind throws ClassCastException. The composer branches return app.core.Unit, and
     * the others return the computed value.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as d1.j0_2
                val flags = second as Int
                // Both arguments come from flags: bit 0 is passed first, and the second argument
                // is false only when the low two bits equal 2. For example, flags 2 gives (0,
                // false), flags 3 gives (1, true) and flags 6 gives (0, false).
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    val titleFontSize = l8.db_2.b(15)
                    val boldWeight = j3.k_2.j
                    val h1TextStyle = AppColors.text()
                    // Merges AppColors.text() with the size from l8.db_2.b(15) and weight
                    // j3.k_2.j, and the style is rebuilt on every call that passes the check.
                    val headingTextStyle = f3.n0_2(h1TextStyle, titleFontSize, boldWeight, 0L, 0, 0L, 16777208)
                    z0.m6_2.b("Reminders",
                        a0.g_2.A(u1.n_2.a, 52, 0.0f, 2),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                        headingTextStyle, composer, 54, 24960, 110588)
                } else {
                    // Reached when the check returns false; then no style or text is built.
                    composer.V()
                }
                return app.core.Unit
            }
            1 -> {
                val composer = first as d1.j0_2
                // Cast only to verify the type, and the value is not used afterwards.
                second as Int
                // Always passes d1.s_2.G(1), whatever the incoming flags are.
                MeScreens.meScreen(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            2 -> {
                first as r1.b_2
                val state = second as z0.y1_2
                // Five values go in a fixed order: state.b(), the e field of state.e.value cast to
                // a1.y0_2, state.a.f, state.a.g and state.a(). Reordering them changes what each
                // position holds.
                return bb.l_2.b(arrayOf<Any?>(state.b(), (state.e.value as a1.y0_2).e,
                    state.a.f, state.a.g, state.a()))
            }
            // Kinds 3 to 6 differ only in which method of s2.o0_2 receives the Int (X, W, f or P).
            3 -> return (first as s2.o0_2).X(second as Int)
            4 -> return (first as s2.o0_2).W(second as Int)
            5 -> return (first as s2.o0_2).f(second as Int)
            6 -> return (first as s2.o0_2).P(second as Int)
            7 -> {
                first as r1.b_2
                // If the value under d.g is not a z0.x5, the cast throws here.
                return (second as z0.w5_2).d.g.value as z0.x5
            }
            8 -> {
                first as r1.b_2
                val state = second as z0.l7
                // Same shape as kind 2, but with three entries: state.c.g(), state.d.g() and
                // state.a.
                return bb.l_2.b(arrayOf<Any?>(state.c.g(), state.d.g(), state.a))
            }
            9 -> {
                val value = first as Boolean
                second as eb.f_2
                // Returns the Boolean unchanged, and the second argument is checked only for its
                // type.
                return value
            }
            // Kinds 10 and 11 run identical code.
            10 -> return (first as eb.h_2).r(second as eb.f_2)
            11 -> return (first as eb.h_2).r(second as eb.f_2)
            12 -> {
                val composer = first as d1.j0_2
                second as Int
                ScreenHost.overviewScreen(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            13 -> {
                val composer = first as d1.j0_2
                val flags = second as Int
                // Nothing else happens when the check returns true.
                if (!composer.S(flags and 1, (flags and 3) != 2)) {
                    composer.V()
                }
                return app.core.Unit
            }
            14 -> {
                val composer = first as d1.j0_2
                val flags = second as Int
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    val textFieldColor = l8.db_2.b(32)
                    val lineHeight = l8.db_2.b(37)
                    val semiBoldWeight = j3.k_2.k
                    // Fractional values go through l8.db_2.a, here and in kind 16, while whole
                    // numbers go through l8.db_2.b.
                    val outlineTextLetterSpacing = l8.db_2.a(-0.7)
                    val h1TextStyle = AppColors.text()
                    // Same style builder as kind 0, this time given a letter spacing and a line
                    // height as well.
                    val textParagraphStyle = f3.n0_2(h1TextStyle, textFieldColor, semiBoldWeight, outlineTextLetterSpacing, 0, lineHeight, 16646008)
                    z0.m6_2.b("Hoi! I'm Adapty.",
                        v2.j0_2.u(u1.n_2.a, "title-1"),
                        0L, 0L, null, null, null, 0L, null,
                        q3.k_2(3), 0L, 0, false, 0, 0,
                        textParagraphStyle, composer, 54, 0, 130044)
                } else {
                    composer.V()
                }
                return app.core.Unit
            }
            15 -> {
                val composer = first as d1.j0_2
                val flags = second as Int
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    val bodyTextColor = l8.db_2.b(17)
                    val bodyLineHeight = l8.db_2.b(23)
                    z0.m6_2.b("I'm your companion for a new life in the Netherlands, from the first paperwork to the day it feels like home.",
                        null,
                        b2.v_2.c(0.8f, AppColors.text()),
                        bodyTextColor, null, null, null, 0L, null,
                        q3.k_2(3), bodyLineHeight, 0, false,
                        0, 0, null, composer, 24582, 48, 259050)
                } else {
                    composer.V()
                }
                return app.core.Unit
            }
            16 -> {
                val composer = first as d1.j0_2
                val flags = second as Int
                if (composer.S(flags and 1, (flags and 3) != 2)) {
                    val textFontSize = l8.db_2.a(15.5)
                    val textLineHeight = l8.db_2.b(21)
                    val semiBoldWeight = j3.k_2.i
                    z0.m6_2.b("Tell me a little about yourself, and we'll map out your first steps together.",
                        null,
                        AppColors.accent(),
                        textFontSize, null, semiBoldWeight, null, 0L, null,
                        q3.k_2(3), textLineHeight, 0, false,
                        0, 0, null, composer, 1597446, 48, 258986)
                } else {
                    composer.V()
                }
                return app.core.Unit
            }
            17 -> {
                val composer = first as d1.j0_2
                second as Int
                BirthdayScreenKt.birthdayScreen(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            18 -> {
                first as r1.b_2
                val rows = second as s1.o_2
                // Each row is saved as four ints: group id (0 when absent), id and both flags.
                val list = ArrayList<Any?>()
                // Rows are visited in the iteration order of s1.o_2, and each four-int array goes
                // to bb.r_2.o together with the shared list. An empty collection returns an empty
                // list.
                for (row in rows) {
                    // Any element that is not a RowState throws, which aborts the whole
                    // conversion.
                    row as RowState
                    val groupId = row.item.groupId
                    // Example: a row with groupId null, id 7, checked and not expanded gives 0, 7,
                    // 1, 0.
                    bb.r_2.o(bb.l_2.b(arrayOf(groupId ?: 0, row.item.id, if (row.checked) 1 else 0,
                        if (row.expanded) 1 else 0)), list)
                }
                return list
            }
            19 -> {
                val composer = first as d1.j0_2
                second as Int
                ScreenHost.detailScreen(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            20 -> {
                val composer = first as d1.j0_2
                second as Int
                ScreenHost.summaryScreen(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            21 -> {
                val composer = first as d1.j0_2
                second as Int
                OnboardingScreens.introStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            22 -> {
                val composer = first as d1.j0_2
                second as Int
                OnboardingScreens.profileStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            23 -> {
                val composer = first as d1.j0_2
                second as Int
                OnboardingScreens.originStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            24 -> {
                val composer = first as d1.j0_2
                second as Int
                OnboardingScreens.languageStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            25 -> {
                val composer = first as d1.j0_2
                second as Int
                OnboardingScreens.statusStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            26 -> {
                val composer = first as d1.j0_2
                second as Int
                OnboardingScreens.housingStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            27 -> {
                val composer = first as d1.j0_2
                second as Int
                OnboardingScreens.familyStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            28 -> {
                val composer = first as d1.j0_2
                second as Int
                OnboardingScreens.goalsStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
            else -> {
                val composer = first as d1.j0_2
                second as Int
                // Any kind outside 0 to 28, including negative values, lands here and calls
                // OnboardingScreens.summaryStep.
                OnboardingScreens.summaryStep(d1.s_2.G(1), composer)
                return app.core.Unit
            }
        }
    }
}
