/*
 * Packs nine unrelated lambdas into one class, selected by variant, each using the one captured
 * object cast to the type its case needs. Cases 0, 1, 2, 5, 7 and the default draw composable
 * content; case 3 launches work on a holder's scope; case 4 returns the captured value; case 6
 * computes bottom-sheet anchors and a target state from a size and a height. A wrong pairing of
 * variant and captured object fails with a ClassCastException at the first cast.
 */
package app.account;

import app.ui.r1_2;

import app.core.a0_2;

import app.agent.ColorUtils;

import app.models.KnownFact;
import app.models.ObligationItem;
import app.models.Plan;
import app.models.RetentionItem;

import app.onboarding3.OnboardingScreensKt;

import app.session.ScreenLambda;

import app.theme.ColorPalette;

import d1.j0_2;

import app.text.n0_2;

import ob.e_2;

import app.compose.wrap.a3_2;
import app.compose.wrap.i7_2;
import app.compose.wrap.m6_2;
import app.compose.wrap.q6_2;
import app.compose.wrap.w5_2;
import app.compose.wrap.x5;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiScreenContent implements e_2 {
    public final Object $captured;
    public final int variant;

    /**
     * The first int is ignored; the second becomes the variant.
     */
    public MultiScreenContent(int i, int i1, Object obj) {
        this.variant = i1;
        this.$captured = obj;
    }

    public MultiScreenContent(int i, Object obj) {
        this.variant = i;
        this.$captured = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                KnownFact fact = (KnownFact) this.$captured;
                j0_2 $composer = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if (!$composer.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer.V();
                } else {
                    String factText = fact.sentence;
                    // A null sentence draws as empty text rather than failing.
                    String text = factText == null ? "" : factText;
                    // The text uses 15sp for the font and 21sp for the line height, in the
                    // palette's text color.
                    long fontSize = ColorUtils.sp(15);
                    long lineHeight = ColorUtils.sp(21);
                    long textColor = ColorPalette.textColor();
                    m6_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            new n0_2(textColor, fontSize, null, 0L, 0, lineHeight, 16646140), $composer, 0, 0, 131070);
                }
                return a0_2.a;
            }
            case 1: {
                RetentionItem item = (RetentionItem) this.$captured;
                j0_2 $composer2 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if (!$composer2.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer2.V();
                } else {
                    // Any RetentionItem content is drawn by ScreenLambda code 12, placed inside a
                    // centered column.
                    FormComponentsKt.centeredColumn(null, o1.l_2.d(1717355161, new ScreenLambda(12, item), $composer2), $composer2, 48, 1);
                }
                return a0_2.a;
            }
            case 2: {
                z0.k7_2 typography = (z0.k7_2) this.$captured;
                j0_2 $composer3 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if (!$composer3.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer3.V();
                } else {
                    // The slots draw on different palette colors: the first slot uses tertiary,
                    // the second primary, the eleventh secondary and the twelfth tertiary again,
                    // while every other slot uses b2.v_2.g. Each falls back to the matching field
                    // of the defaults read from the composer.
                    long primary = ColorPalette.primary();
                    long secondary = ColorPalette.secondary();
                    long tertiary = ColorPalette.tertiary();
                    long tertiaryAgain = ColorPalette.tertiary();
                    long baseColor = b2.v_2.g;
                    q6_2 defaults = z0.o_2.j((z0.d0_2) $composer3.j(z0.e0_2.a));
                    // 16L is the packed value of an unspecified color, which falls back to the theme default.
                    i7_2.j(typography, null, new q6_2(
                            tertiaryAgain == 16L ? defaults.a : tertiaryAgain,
                            primary == 16L ? defaults.b : primary,
                            baseColor != 16L ? baseColor : defaults.c,
                            baseColor != 16L ? baseColor : defaults.d,
                            baseColor != 16L ? baseColor : defaults.e,
                            baseColor != 16L ? baseColor : defaults.f,
                            baseColor != 16L ? baseColor : defaults.g,
                            baseColor != 16L ? baseColor : defaults.h,
                            baseColor != 16L ? baseColor : defaults.i,
                            baseColor != 16L ? baseColor : defaults.j,
                            secondary == 16L ? defaults.k : secondary,
                            tertiary == 16L ? defaults.l : tertiary,
                            baseColor != 16L ? baseColor : defaults.m,
                            baseColor == 16L ? defaults.n : baseColor), 0, $composer3, 0);
                }
                return a0_2.a;
            }
            case 3: {
                z0.b0_2 holder = (z0.b0_2) this.$captured;
                a2.b_2 delta = (a2.b_2) obj2;
                // The composer argument is ignored; only the delta from obj2 and the holder are
                // passed to z0.y_2, which is launched on the holder's scope.
                zb.w_2.q(holder.C0(), null, null, new z0.y_2(holder, delta, null, 0), 3);
                return a0_2.a;
            }
            case 4:
                // Both arguments are ignored; the captured value is returned as it stands.
                return (s.b1_2) this.$captured;
            case 5: {
                a3_2 content = (a3_2) this.$captured;
                j0_2 $composer4 = (j0_2) obj;
                content.b(d1.s_2.G(1), $composer4);
                return a0_2.a;
            }
            case 6: {
                w5_2 sheet = (w5_2) this.$captured;
                r3.l_2 size = (r3.l_2) obj;
                // The anchors are offsets measured down from the top of the height: Hidden sits at
                // the full height and Expanded at height minus the sheet's size.
                float height = r3.a_2.g(((r3.a_2) obj2).a);
                Map anchors = new LinkedHashMap();
                x5 state = x5.Hidden;
                anchors.put(state, Float.valueOf(height));
                // The sheet height is the low 32 bits of size.a. With height 800 and sheet 600,
                // and sheet.a false, the anchors are Hidden 800, PartiallyExpanded 400 and
                // Expanded 200. With a sheet of 300, 300 is not above 400, so there is no partial
                // anchor and Expanded is 500.
                if (((int) (size.a & 4294967295L)) > height / 2 && !sheet.a) {
                    anchors.put(x5.PartiallyExpanded, Float.valueOf(height / 2.0f));
                }
                int sheetHeight = (int) (4294967295L & size.a);
                // A zero sheet height leaves Hidden as the only anchor.
                if (sheetHeight != 0) {
                    anchors.put(x5.Expanded, Float.valueOf(Math.max(0.0f, height - sheetHeight)));
                }
                r1_2 anchorMap = new r1_2(anchors);
                // The target keeps the current state's ordinal when an anchor exists for it: 0
                // stays Hidden and 1 picks Expanded. Ordinal 2 tries PartiallyExpanded, then
                // Expanded; when neither anchor exists it falls back to Hidden. Any other ordinal
                // throws a3.e_2.
                int ordinal = ((x5) sheet.d.h.getValue()).ordinal();
                if (ordinal != 0) {
                    x5 candidate;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new a3.e_2();
                        }
                        candidate = x5.PartiallyExpanded;
                        if (!anchors.containsKey(candidate)) {
                            candidate = x5.Expanded;
                            if (anchors.containsKey(candidate)) {
                                state = candidate;
                            }
                        } else {
                            state = candidate;
                        }
                    } else {
                        candidate = x5.Expanded;
                        if (anchors.containsKey(candidate)) {
                            state = candidate;
                        }
                    }
                }
                return new ab.j_2(anchorMap, state);
            }
            case 7: {
                ObligationItem obligation = (ObligationItem) this.$captured;
                j0_2 $composer6 = (j0_2) obj;
                // Cases 7 and the default ignore obj2 and pass a flag built from 1 to the
                // onboarding card.
                OnboardingScreensKt.ProposalCard(obligation, $composer6, d1.s_2.G(1));
                return a0_2.a;
            }
            default: {
                Plan plan = (Plan) this.$captured;
                j0_2 $composer7 = (j0_2) obj;
                OnboardingScreensKt.PlanSummary(plan, $composer7, d1.s_2.G(1));
                return a0_2.a;
            }
        }
    }
}
