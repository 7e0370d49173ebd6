/*
 * Draws an agent sheet or panel from a stored AgentSheetState and action, and the constructor used
 * decides which. The three-argument constructor fixes kind 0, which routes to
 * AgentScreens.showAgentSheet, and the four-argument one fixes kind 1, which routes to
 * AgentPanels.showPanel.
 */
package app.agent.ui;

import agent.AgentPanels;
import agent.AgentScreens;

import d1.j0_2;

public final class DialogLambda implements ob.e_2 {
  public final int kind;
  public final AgentSheetState sheetState;
  public final ob.a_2 action;
  public final int changedFlags;

  public DialogLambda(AgentSheetState agentSheetState, ob.a_2 action, int changedFlags) {
    this.kind = 0;
    this.sheetState = agentSheetState;
    this.action = action;
    this.changedFlags = changedFlags;
  }

  public DialogLambda(AgentSheetState agentSheetState, ob.a_2 action, int changed, int changedFlags) {
    this.kind = 1;
    this.sheetState = agentSheetState;
    this.action = action;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    j0_2 composer = (j0_2) object;
    ((Integer) obj).intValue();
    switch (kind) {
      case 0: {
        // Bit 0 is forced on and the other bits of changedFlags are kept, so 4 becomes 5.
        int flags = d1.s_2.G(changedFlags | 1);
        AgentScreens.showAgentSheet(sheetState, action, composer, flags);
        return ab.a0_2.a;
      }
      default: {
        int flags = d1.s_2.G(49);
        // Here changedFlags is passed as showPanel's last argument rather than being merged into
        // the flags.
        AgentPanels.showPanel(sheetState, action, composer, flags, changedFlags);
        return ab.a0_2.a;
      }
    }
  }
}
