/*
 * Replays AgentViewsKt.StatusLabel with the stored text and size, the composer argument it
 * receives and d1.s_2.G(49), then returns ab.a0_2.a.
 */
package app.agent.ui;

import app.agent.AgentViewsKt;

import d1.j0_2;

public final class TitleLambda implements ob.e_2 {
  public final String text;
  public final float size;

  public TitleLambda(String text, float size, int changed) {
    this.text = text;
    this.size = size;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    j0_2 composer = (j0_2) object;
    ((Integer) obj).intValue();
    int flags = d1.s_2.G(49);
    AgentViewsKt.StatusLabel(text, size, composer, flags);
    return ab.a0_2.a;
  }
}
