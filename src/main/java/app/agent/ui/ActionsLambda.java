/*
 * Adapts two stored actions into a two-argument call that takes the composer argument. Kind 0
 * passes them to AgentScreensKt.MemoryScreen and any other kind, such as 1, passes them to
 * LetterComposablesKt.KeepPictureDialog, each with d1.s_2.G(1) as flags.
 */
package app.agent.ui;

import d1.j0_2;

import app.letter.LetterComposablesKt;

public final class ActionsLambda implements ob.e_2 {
  public final int kind;
  public final ob.a_2 firstAction;
  public final ob.a_2 secondAction;

  public ActionsLambda(ob.a_2 action, ob.a_2 action2, int changed, int kind) {
    this.kind = kind;
    firstAction = action;
    secondAction = action2;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    j0_2 composer = (j0_2) object;
    ((Integer) obj).intValue();
    int flags;
    switch (kind) {
      case 0:
        flags = d1.s_2.G(1);
        AgentScreensKt.MemoryScreen(firstAction, secondAction, composer, flags);
        return ab.a0_2.a;
      default:
        flags = d1.s_2.G(1);
        LetterComposablesKt.KeepPictureDialog(firstAction, secondAction, composer, flags);
        return ab.a0_2.a;
    }
  }
}
