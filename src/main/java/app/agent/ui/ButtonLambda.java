/*
 * Replays a call to AgentViewsKt.AgentCharacter with the stored icon, size, modifier and defaults,
 * passing the composer argument it receives and returning ab.a0_2.a.
 */
package app.agent.ui;

import app.agent.AgentViewsKt;

import d1.j0_2;

public final class ButtonLambda implements ob.e_2 {
  public final Icon2 icon;
  public final float size;
  public final u1.q_2 modifier;
  public final int changedFlags;
  public final int defaults;

  public ButtonLambda(Icon2 icon2, float size, u1.q_2 modifier, int changedFlags, int defaults) {
    this.icon = icon2;
    this.size = size;
    this.modifier = modifier;
    this.changedFlags = changedFlags;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    j0_2 composer = (j0_2) object;
    ((Integer) obj).intValue();
    // Setting bit 0 keeps the caller's other bits, so changedFlags 6 becomes 7 and 7 stays 7.
    int flags = d1.s_2.G(changedFlags | 1);
    AgentViewsKt.AgentCharacter(icon, size, modifier, composer, flags, defaults);
    return ab.a0_2.a;
  }
}
