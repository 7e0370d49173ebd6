/*
 * Renders a LetterDocument with a modifier. Kind 0 calls AgentScreensKt.MediaItem and any other
 * kind calls ChatScreenKt.showLetterAsk, both with the composer argument and d1.s_2.G(1).
 */
package app.agent.ui;

import app.chat.ChatScreenKt;

import d1.j0_2;

import app.models.LetterDocument;

public final class ToolbarLambda implements ob.e_2 {
  public final int kind;
  public final LetterDocument document;
  public final u1.q_2 modifier;

  public ToolbarLambda(LetterDocument document, u1.q_2 modifier, int changed, int kind) {
    this.kind = kind;
    this.document = document;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    j0_2 composer = (j0_2) object;
    ((Integer) obj).intValue();
    int flags;
    switch (kind) {
      case 0:
        flags = d1.s_2.G(1);
        AgentScreensKt.MediaItem(document, modifier, composer, flags);
        return ab.a0_2.a;
      // Kinds other than 0, such as 1 or -1, take this branch.
      default:
        flags = d1.s_2.G(1);
        ChatScreenKt.showLetterAsk(document, modifier, composer, flags);
        return ab.a0_2.a;
    }
  }
}
