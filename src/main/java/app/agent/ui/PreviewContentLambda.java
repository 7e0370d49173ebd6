/*
 * Forwards the stored size, status, icon, modifier and defaults to AgentViewsKt.AgentIcon, along
 * with the composer argument received on each call, and returns ab.a0_2.a.
 */
package app.agent.ui;

import app.agent.AgentViewsKt;

import d1.j0_2;

import app.models.AgentStatus;

public final class PreviewContentLambda implements ob.e_2 {
  public final float size;
  public final AgentStatus status;
  public final Icon2 icon;
  public final u1.q_2 modifier;
  public final int changedFlags;
  public final int defaults;

  public PreviewContentLambda(float size, AgentStatus agentStatus, Icon2 icon2, u1.q_2 modifier, int changedFlags, int defaults) {
    this.size = size;
    this.status = agentStatus;
    this.icon = icon2;
    this.modifier = modifier;
    this.changedFlags = changedFlags;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    j0_2 composer = (j0_2) object;
    ((Integer) obj).intValue();
    // OR-ing with 1 sets only the lowest bit, so changedFlags 0 yields 1 and 2 yields 3 before
    // d1.s_2.G is applied.
    int flags = d1.s_2.G(changedFlags | 1);
    AgentViewsKt.AgentIcon(size, status, icon, modifier, composer, flags, defaults);
    return ab.a0_2.a;
  }
}
