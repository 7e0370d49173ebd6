/*
 * Renders a text label with a modifier. Kind 0 calls AgentScreensKt.SectionHeader with
 * d1.s_2.G(7), any other kind calls FormComponentsKt.label with d1.s_2.G(1), and both pass the
 * stored defaults through unchanged.
 */
package app.agent.ui;

import app.account.FormComponentsKt;

import d1.j0_2;

public final class LabelLambda implements ob.e_2 {
  public final int kind;
  public final String text;
  public final u1.q_2 modifier;
  public final int defaults;

  public LabelLambda(String text, u1.q_2 modifier, int changed, int defaults, int kind) {
    this.kind = kind;
    this.text = text;
    this.modifier = modifier;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    j0_2 composer = (j0_2) object;
    ((Integer) obj).intValue();
    switch (kind) {
      case 0: {
        int flags = d1.s_2.G(7);
        AgentScreensKt.SectionHeader(text, modifier, composer, flags, defaults);
        return ab.a0_2.a;
      }
      // Every kind except 0, such as 1 or -1, lands here.
      default: {
        int flags = d1.s_2.G(1);
        FormComponentsKt.label(text, modifier, composer, flags, defaults);
        return ab.a0_2.a;
      }
    }
  }
}
