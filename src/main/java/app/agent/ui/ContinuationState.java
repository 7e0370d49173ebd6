/*
 * Carries state for AgentScreens.fetchAgent: n stores its argument in result, sets the top bit of
 * label, and re-enters fetchAgent with this object.
 */
package app.agent.ui;

import agent.AgentScreens;

public final class ContinuationState extends gb.c_2 {
  public d1.d1_2 state;
  public Object result;
  public int label;

  @Override
  public final Object n(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return AgentScreens.fetchAgent(null, null, this);
  }

  public ContinuationState(eb.c_2 continuation) {
    super(continuation);
  }
}
