/*
 * Replays a list composable chosen by kind: 0 calls OnboardingComposablesKt.ContentSlots with the
 * mask s_2.G(7), while 1 and every other value call OnboardingScreens2.showCaseSoFar with
 * s_2.G(49). Each call gets the mask, the composer cast from the first argument, the items list
 * and the modifier.
 */
package compose;

import app.core.a0_2;

import app.codec.OnboardingComposablesKt;

import app.onboarding3.OnboardingScreens2;

import d1.j0_2;
import d1.s_2;

import u1.q_2;

import java.util.ArrayList;

public final class ComposeLambdaScaffold implements ob.e_2 {
    public final int kind;
    public final ArrayList items;
    public final q_2 modifier;

    public ComposeLambdaScaffold(ArrayList arrayList, q_2 modifier, int mask, int kind) {
        this.kind = kind;
        this.items = arrayList;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        j0_2 composer = (j0_2) arg1;
        // The masks are constants, not derived from the captured values, and case 1 and the
        // default make the same call.
        switch (kind) {
            case 0: {
                OnboardingComposablesKt.ContentSlots(s_2.G(7), composer, this.items, this.modifier);
                break;
            }
            case 1: {
                OnboardingScreens2.showCaseSoFar(s_2.G(49), composer, this.items, this.modifier);
                break;
            }
            default: {
                OnboardingScreens2.showCaseSoFar(s_2.G(49), composer, this.items, this.modifier);
                break;
            }
        }
        return a0_2.a;
    }

    /**
     * Fixes kind at 0, so this instance always takes the ContentSlots branch.
     */
    public ComposeLambdaScaffold(q_2 modifier, ArrayList arrayList, int mask) {
        this.kind = 0;
        this.modifier = modifier;
        this.items = arrayList;
    }
}
