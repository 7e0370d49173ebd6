/*
 * Renders one onboarding step as a vertical list of option rows, with the row data and the answer
 * field chosen by kind. Every branch of invoke runs the same sequence: a skip check on changed, a
 * measure policy built from a spacing value, the composer setup calls, one SettingsRow per item,
 * then p(false) and p(true). A row is marked selected by comparing its key with a field of
 * viewModel.answers, and its click handler passes the item or its key to
 * viewModel.onStepCompleted. Because items is cast without a check, the caller must supply the
 * element type that the given kind expects.
 */
package app.onboarding3

import app.measure.s2_2
import app.codec.OptionRow as SettingsRow
import app.onboarding.BirthYearValue
import app.onboarding.EmploymentType
import app.repository.QuestionnaireState
import app.theme.ColorPalette as AppColors
import app.theme.Dimens as AppDimens
import app.compose.wrap.m6_2

/**
 * The content of one onboarding step inside the scaffold: a column of selectable rows.
 *
 * @param kind Which step this is: 0 employment / 1 self-employment / 2 route / anything else sponsor.
 */
class OnboardingSectionContent(
    val items: List<*>,
    val viewModel: QuestionnaireState,
    val kind: Int,
) : Function3<a0.g0_2, d1.j0_2, Int, Unit> {
    /**
     * The suppression covers the casts of items to typed iterables and of the remembered value to
     * () -> Unit; neither cast checks the generic types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: a0.g0_2, composer: d1.j0_2, changed: Int) {
        // Both values are read once and used by all four branches: emptyValue is the sentinel that
        // each onClick check compares by identity, and modifierCompanion is the starting modifier
        // for the column and the banner.
        val emptyValue = d1.m_2.a
        val modifierCompanion = u1.n_2.a
        when (this.kind) {
            0 -> {
                // Skip when nothing changed and recomposition may be skipped.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val defaultArrangement = a0.n_2.a
                    // The column's measure policy is built from AppDimens.itemSpacing and
                    // u1.b_2.r; kind 1 uses a fixed 12f here instead.
                    val measurePolicy = a0.e0_2.a(a0.n_2.g(AppDimens.itemSpacing), u1.b_2.r, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, modifierCompanion)
                    val factory = u2.f_2.b
                    // Exactly one of k(factory) or o0() runs, chosen by the argument-less
                    // composer.S, before the five d1.s_2 calls below.
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    // The measure policy, local map, key hash and materialized modifier are passed
                    // with their matching u2.f_2 fields; all four branches use this same order.
                    d1.s_2.E(composer, measurePolicy, u2.f_2.f)
                    d1.s_2.E(composer, localMap, u2.f_2.e)
                    d1.s_2.E(composer, keyHash, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, materialized, u2.f_2.d)
                    composer.b0(-180461082)
                    // If an element is not a Triple with an EmploymentType first, the loop throws
                    // ClassCastException when it reaches that element.
                    for ((employment, title, detail) in this.items as Iterable<Triple<EmploymentType, String, String>>) {
                        // For example, an employment key of abc gives the test tag employment-abc.
                        val testTag = "employment-" + employment.key
                        val isSelected = this.viewModel.answers.employmentType == employment
                        // The non-short-circuit or makes both h(viewModel) and
                        // d(employment.ordinal) run on every pass, so the composer sees the same
                        // calls for every row.
                        val invalid = composer.h(this.viewModel) or composer.d(employment.ordinal)
                        // Reuse the remembered click handler unless its inputs changed.
                        var onClick = composer.P()
                        // A new handler is built when invalid is true or when P() returns the
                        // emptyValue sentinel itself; otherwise the stored handler is used.
                        if (invalid || onClick === emptyValue) {
                            onClick = {
                                this.viewModel.onStepCompleted(employment)
                            }
                            composer.l0(onClick)
                        }
                        // On this step the third argument is null and detail goes fourth, and the
                        // sixth argument is always false.
                        SettingsRow(title, testTag, null, detail, isSelected, false, onClick as () -> Unit, composer, 0, 36)
                    }
                    // These two closing calls run once, after all rows, in the same order in every
                    // branch.
                    composer.p(false)
                    composer.p(true)
                } else {
                    // When the check fails, V() is called and no column or rows are emitted.
                    composer.V()
                }
            }
            1 -> {
                // Worked values: changed = 16 gives 16 and 0x11 = 16, so the second argument is
                // false; changed = 17 gives 17, so it is true, and the first argument is 1.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // This one value sets both the column gap and the banner's inner spacing.
                    val spacing = 12f
                    val measurePolicy = a0.e0_2.a(a0.n_2.g(spacing), u1.b_2.r, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, modifierCompanion)
                    val factory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, measurePolicy, u2.f_2.f)
                    d1.s_2.E(composer, localMap, u2.f_2.e)
                    d1.s_2.E(composer, keyHash, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, materialized, u2.f_2.d)
                    // The banner takes its font size from OnboardingTextSizes.banner and its text
                    // colour from AppColors.bannerContent.
                    val fontSize = OnboardingTextSizes.banner
                    val textColor = AppColors.bannerContent()
                    // The banner comes before the rows. Its modifier chain starts at
                    // modifierCompanion with 1.0f, applies 10, then bannerBackground with
                    // b2.c0_2.b, then spacing, and is tagged rules-later-banner.
                    m6_2.b(
                        "The rules for self-employment arrive in a later version. You will still get everything that applies to anyone settling here.",
                        v2.j0_2.u(
                            a0.g_2.y(
                                u.n_2.g(
                                    y1.g_2.b(s2_2.d(modifierCompanion, 1.0f), h0.e_2.a(10)),
                                    AppColors.bannerBackground(),
                                    b2.c0_2.b,
                                ),
                                spacing,
                            ),
                            "rules-later-banner",
                        ),
                        textColor, fontSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, composer, 24582, 0, 262120,
                    )
                    composer.b0(1789661516)
                    // Items here are Triples of Strings, and the first String serves as the key
                    // for the tag, the selection and the click.
                    for ((key, title, description) in this.items as Iterable<Triple<String, String, String>>) {
                        val testTag = "self-employed-" + key
                        // Selection compares answers.selfEmployedKey with the key string by
                        // equality, so two items with the same key are both shown as selected.
                        val isSelected = this.viewModel.answers.selfEmployedKey == key
                        // The key is passed to f, where kind 0 passes the enum ordinal to d.
                        val invalid = composer.h(this.viewModel) or composer.f(key)
                        var onClick = composer.P()
                        if (invalid || onClick === emptyValue) {
                            onClick = {
                                this.viewModel.onStepCompleted(key)
                            }
                            composer.l0(onClick)
                        }
                        // The description goes third and the fourth argument is null, the reverse
                        // of kind 0.
                        SettingsRow(title, testTag, description, null, isSelected, false, onClick as () -> Unit, composer, 0, 40)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            2 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val defaultArrangement = a0.n_2.a
                    val measurePolicy = a0.e0_2.a(a0.n_2.g(AppDimens.itemSpacing), u1.b_2.r, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, modifierCompanion)
                    val factory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, measurePolicy, u2.f_2.f)
                    d1.s_2.E(composer, localMap, u2.f_2.e)
                    d1.s_2.E(composer, keyHash, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, materialized, u2.f_2.d)
                    composer.b0(2034694471)
                    // Items must be Card instances. Title, description and detail go straight to
                    // the row, and route gives both the tag and the selection.
                    for (card in this.items as Iterable<Card>) {
                        val title = card.title
                        val route = card.route
                        val testTag = "route-" + route.key
                        val description = card.description
                        val detail = card.detail
                        // A row is selected when answers.birthYear equals this card's route.
                        val isSelected = this.viewModel.answers.birthYear == route
                        // The set is built again for every card. For example, a route of
                        // PROTECTION gives true, while any value outside the three listed gives
                        // false.
                        val isSpecialRoute = setOf(
                            BirthYearValue.FAMILY_NL,
                            BirthYearValue.SELF_EMPLOYED,
                            BirthYearValue.PROTECTION,
                        ).contains(route)
                        // The whole card is passed to f and to onStepCompleted, so any change to
                        // the card produces a new handler.
                        val invalid = composer.h(this.viewModel) or composer.f(card)
                        var onClick = composer.P()
                        if (invalid || onClick === emptyValue) {
                            onClick = {
                                this.viewModel.onStepCompleted(card)
                            }
                            composer.l0(onClick)
                        }
                        // This is the only branch whose sixth argument can be true, and it is also
                        // the only one that passes both description and detail.
                        SettingsRow(title, testTag, description, detail, isSelected, isSpecialRoute, onClick as () -> Unit, composer, 0, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            else -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val defaultArrangement = a0.n_2.a
                    val measurePolicy = a0.e0_2.a(a0.n_2.g(AppDimens.itemSpacing), u1.b_2.r, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, modifierCompanion)
                    val factory = u2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.o0()
                    }
                    d1.s_2.E(composer, measurePolicy, u2.f_2.f)
                    d1.s_2.E(composer, localMap, u2.f_2.e)
                    d1.s_2.E(composer, keyHash, u2.f_2.g)
                    d1.s_2.A(composer, u2.f_2.h)
                    d1.s_2.E(composer, materialized, u2.f_2.d)
                    composer.b0(-1248622358)
                    // The sponsor step needs Option items. The test tag and selection use
                    // option.value, while the click passes the whole option.
                    for (option in this.items as Iterable<Option>) {
                        val title = option.title
                        val key = option.value
                        val testTag = "sponsor-" + key
                        val description = option.detail
                        // Selection compares answers.sponsor with option.value, not with the
                        // option object that the click passes.
                        val isSelected = this.viewModel.answers.sponsor == key
                        val invalid = composer.h(this.viewModel) or composer.f(option)
                        var onClick = composer.P()
                        if (invalid || onClick === emptyValue) {
                            onClick = {
                                this.viewModel.onStepCompleted(option)
                            }
                            composer.l0(onClick)
                        }
                        // As on the self-employment step, the description goes third and the
                        // fourth argument is null.
                        SettingsRow(title, testTag, description, null, isSelected, false, onClick as () -> Unit, composer, 0, 40)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
