/*
 * Renders an onboarding step for the stored NavTarget along one of four paths chosen by id. Cases
 * 0 and 1 first ask the composer through S whether to run. If it agrees, they build a box node
 * from a background modifier, a box policy, the local map and a hash of composer.T, then draw the
 * step inside it; otherwise they call V. Case 2 and the default skip both the check and the node,
 * calling ScreenHost or StepRouter directly with s_2.G(1) as bits. Every path returns a0_2.a.
 */
package app.session;

import app.measure.s2_2;
import app.measure.v_2;

import app.core.a0_2;

import app.onboarding.NavTarget;
import app.onboarding3.OnboardingScreensKt;
import app.theme.ColorPalette;

import ui.modifiers.c0_2;

import d1.j0_2;
import d1.s1_2;
import d1.s_2;

import s2.p0_2;

/** Renderer for the screen content. */
public final class ScreenContent implements ob.e_2 {
    /**
     * Selects the branch. Any value other than 0, 1 or 2 reaches StepRouter through the default.
     */
    public final int id;
    /**
     * Step to render. Only case 0 checks it for null; the other cases pass it on as stored.
     */
    public final NavTarget target;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j0_2 composer = (j0_2) obj;
        int intValue = ((Number) obj2).intValue();
        int i = this.id;
        NavTarget navTarget = this.target;
        switch (i) {
            case 0:
                // Bit 0 and whether the low two bits equal 2 drive S; for example, intValue 3
                // gives (1, true) and 2 gives (0, false).
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    // Emits a full-size box node and renders the step inside it.
                    u1.q_2 withPadding = u.n_2.g(s2_2.c, ColorPalette.background(), c0_2.b);
                    p0_2 boxPolicy = v_2.d(u1.b_2.f, false);
                    int hashCode = Long.hashCode(composer.T);
                    s1_2 localMap = composer.l();
                    u1.q_2 composed = u1.a_2.c(composer, withPadding);
                    u2.g_2.e.getClass();
                    u2.e_2 composeApplier = u2.f_2.b;
                    // e0 comes before the k-or-o0 choice and before the five setter calls below,
                    // which run in a fixed order on the same composer.
                    composer.e0();
                    // This reads the composer's S field, not the S method checked above: true
                    // calls k with the applier from u2.f_2.b, and false calls o0.
                    if (composer.S) {
                        composer.k(composeApplier);
                    } else {
                        composer.o0();
                    }
                    s_2.E(composer, boxPolicy, u2.f_2.f);
                    s_2.E(composer, localMap, u2.f_2.e);
                    s_2.E(composer, hashCode, u2.f_2.g);
                    s_2.A(composer, u2.f_2.h);
                    s_2.E(composer, composed, u2.f_2.d);
                    // A null target shows WelcomeScreen and any other target goes to ScreenHost;
                    // each branch opens its own b0 key first.
                    if (navTarget == null) {
                        composer.b0(760888566);
                        OnboardingScreensKt.WelcomeScreen(0, composer);
                    } else {
                        composer.b0(760889275);
                        OnboardingScreensKt.ScreenHost(navTarget, composer, 0);
                    }
                    // Case 0 calls p twice, false and then true, while case 1, which opens no b0
                    // group, calls only p(true).
                    composer.p(false);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return a0_2.a;
            case 1:
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    u1.q_2 withPadding2 = u.n_2.g(s2_2.c, ColorPalette.background(), c0_2.b);
                    p0_2 boxPolicy2 = v_2.d(u1.b_2.f, false);
                    int hashCode2 = Long.hashCode(composer.T);
                    s1_2 localMap2 = composer.l();
                    u1.q_2 composed2 = u1.a_2.c(composer, withPadding2);
                    u2.g_2.e.getClass();
                    u2.e_2 composeApplier2 = u2.f_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.k(composeApplier2);
                    } else {
                        composer.o0();
                    }
                    s_2.E(composer, boxPolicy2, u2.f_2.f);
                    s_2.E(composer, localMap2, u2.f_2.e);
                    s_2.E(composer, hashCode2, u2.f_2.g);
                    s_2.A(composer, u2.f_2.h);
                    s_2.E(composer, composed2, u2.f_2.d);
                    // Unlike case 0, there is no null check here, so StepRouter receives the
                    // target exactly as stored.
                    OnboardingScreensKt.StepRouter(navTarget, composer, 0);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return a0_2.a;
            case 2:
                ((Number) obj2).intValue();
                // No S check and no box node: this goes straight to ScreenHost with s_2.G(1) as
                // the bits.
                OnboardingScreensKt.ScreenHost(navTarget, composer, s_2.G(1));
                return a0_2.a;
            default:
                ((Number) obj2).intValue();
                OnboardingScreensKt.StepRouter(navTarget, composer, s_2.G(1));
                return a0_2.a;
        }
    }

    public ScreenContent(NavTarget navTarget, int i) {
        this.id = i;
        this.target = navTarget;
    }

    /**
     * id is taken from the third argument; the second int is not stored.
     */
    public ScreenContent(NavTarget navTarget, int i, int i2) {
        this.id = i2;
        this.target = navTarget;
    }
}
