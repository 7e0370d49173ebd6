/*
 * Draws one of three input sections. Each section has its own constructor, which fixes kind and
 * stores three differently typed values in the shared item, callback and extra fields. invoke
 * casts these back by kind: an agent header for kind 0, a birth date input for kind 1, and a
 * report reason view for kind 2. The fields are final and set only in these constructors, so each
 * branch's casts match what its constructor stored.
 */
package app.agent.ui;

import agent.AgentScreens;

import app.chat.ReportReasonUi;

import d1.j0_2;

import app.models.AgentSummary;
import app.models.ChatCopy;

import app.onboarding.MonthYear;

import app.screens2.BirthDateContent;

public final class SectionLambda implements ob.e_2 {
  public final int kind;
  public final Object item;
  public final boolean enabled;
  /**
   * Typed ab.e_2 so it can hold the ob.a_2 action of kinds 0 and 2 as well as the ob.c_2 change
   * handler of kind 1.
   */
  public final ab.e_2 callback;
  public final Object extra;

  public SectionLambda(AgentSummary agentSummary, boolean enabled, ob.a_2 action, u1.q_2 modifier, int changed) {
    this.kind = 0;
    this.item = agentSummary;
    this.enabled = enabled;
    this.callback = action;
    this.extra = modifier;
  }

  public SectionLambda(MonthYear monthYear, ob.c_2 onChange, boolean enabled, ob.c_2 onConfirm, int changed) {
    this.kind = 1;
    this.item = monthYear;
    this.callback = onChange;
    this.enabled = enabled;
    this.extra = onConfirm;
  }

  public SectionLambda(ChatCopy hint, String value, boolean enabled, ob.a_2 action, int changed) {
    this.kind = 2;
    this.item = hint;
    this.extra = value;
    this.enabled = enabled;
    this.callback = action;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    switch (kind) {
      case 0: {
        j0_2 composer = (j0_2) p1;
        ((Integer) p2).intValue();
        int flags = d1.s_2.G(3457);
        AgentScreens.showAgentHeader((AgentSummary) item, enabled, (ob.a_2) callback, (u1.q_2) extra, composer, flags);
        return ab.a0_2.a;
      }
      case 1: {
        j0_2 composer = (j0_2) p1;
        ((Integer) p2).intValue();
        int flags = d1.s_2.G(3121);
        BirthDateContent.BirthDateInput((MonthYear) item, (ob.c_2) callback, enabled, (ob.c_2) extra, composer, flags);
        return ab.a0_2.a;
      }
      // Kind 2 reaches this default branch, and here extra holds the String value.
      default: {
        j0_2 composer = (j0_2) p1;
        ((Integer) p2).intValue();
        int flags = d1.s_2.G(1);
        ReportReasonUi.showReasonUi((ChatCopy) item, (String) extra, enabled, (ob.a_2) callback, composer, flags);
        return ab.a0_2.a;
      }
    }
  }
}
