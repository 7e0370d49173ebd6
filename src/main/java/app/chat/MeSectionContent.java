/*
 * Renders one of three pieces chosen by kind. Kind 0 calls ChatScreenKt.LetterStateEffect with the
 * navigator. Kind 1 draws a "What Lumora remembers" title row, and any other kind draws an
 * "Appearance" title row. Both rows go through FormComponentsKt.titleWithAction with a
 * MeRouteAction built from the navigator. That action is stored through the composer and reused
 * until the navigator changes, so repeated invocations do not build a new one each time.
 */
package app.chat;

import app.account.FormComponentsKt;
import app.screens2.MeRouteAction;
import app.session.TabNavigator;

public final class MeSectionContent implements ob.e_2 {
    public final int kind;
    public final TabNavigator state;

    /**
     * This constructor ignores i and always yields kind 0. The three-argument constructor uses i
     * as kind, so its i selects the title rows.
     */
    public MeSectionContent(TabNavigator tabNavigator, int i) {
        this.kind = 0;
        this.state = tabNavigator;
    }

    public MeSectionContent(TabNavigator tabNavigator, int i, byte b) {
        this.kind = i;
        this.state = tabNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        d1.j0_2 composer;
        switch (this.kind) {
            case 0:
                obj = (d1.j0_2) obj;
                ((Number) obj2).intValue();
                ChatScreenKt.LetterStateEffect(this.state, (d1.j0_2) obj, d1.s_2.G(1));
                return ab.a0_2.a;
            case 1:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    TabNavigator state = this.state;
                    // A new MeRouteAction is built only when h reports a change for state or P
                    // returns the d1.m_2.a marker. Otherwise P's stored value is reused, and l0
                    // records any newly built action.
                    boolean changed = composer.h(state);
                    Object rememberedValue = composer.P();
                    if (changed || rememberedValue == d1.m_2.a) {
                        // The 14 here and the 18 in the default branch are passed to MeRouteAction
                        // unchanged. Besides the title and tag, they are the only difference
                        // between the two rows.
                        rememberedValue = new MeRouteAction(state, 14);
                        composer.l0(rememberedValue);
                    }
                    FormComponentsKt.titleWithAction("What Lumora remembers", "me-memory", 0, (ob.a_2) rememberedValue, (d1.j0_2) obj, 54, 4);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
            default:
                composer = (d1.j0_2) obj;
                intValue = ((Number) obj2).intValue();
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    TabNavigator state2 = this.state;
                    boolean changed2 = composer.h(state2);
                    Object rememberedValue2 = composer.P();
                    if (changed2 || rememberedValue2 == d1.m_2.a) {
                        rememberedValue2 = new MeRouteAction(state2, 18);
                        composer.l0(rememberedValue2);
                    }
                    FormComponentsKt.titleWithAction("Appearance", "me-appearance", 0, (ob.a_2) rememberedValue2, (d1.j0_2) obj, 54, 4);
                } else {
                    ((d1.j0_2) obj).V();
                }
                return ab.a0_2.a;
        }
    }
}
