/*
 * Routes one stored action to one of twelve branches, picked by kind. Kinds 0 to 4 and 7 to 10
 * call a screen function directly, with a fixed flag of d1.s_2.G(1) or d1.s_2.G(7). Kinds 5 and 6
 * and the default branch first test the changed bits with composer.S, and call composer.V instead
 * when that test fails. Both constructors set only kind and action.
 */
package app.agent.ui;

import app.account.AppScreens;

import agent.AgentScreens;

import app.chat.ChatScreenKt;
import app.chat.UiComponents;

import d1.j0_2;

import app.letter.LetterComposablesKt;

import app.screens2.BirthDateContent;

public final class ScreenLambda implements ob.e_2 {
  public final int kind;
  public final ob.a_2 action;

  public ScreenLambda(ob.a_2 action, int kind) {
    this.kind = kind;
    this.action = action;
  }

  public ScreenLambda(int changed, int kind, ob.a_2 action) {
    this.kind = kind;
    this.action = action;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    switch (kind) {
      case 0: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int flags = d1.s_2.G(1);
        AgentScreens.showCloseButton(action, composer, flags);
        return ab.a0_2.a;
      }
      case 1: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int flags = d1.s_2.G(1);
        AgentScreensKt.Paginator(action, composer, flags);
        return ab.a0_2.a;
      }
      case 2: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        // Kinds 2, 3 and 4 all target BirthDateContent and use G(7), while kinds 0, 1 and 7 use
        // G(1).
        int flags = d1.s_2.G(7);
        BirthDateContent.DismissableDialog(action, composer, flags);
        return ab.a0_2.a;
      }
      case 3: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int flags = d1.s_2.G(7);
        BirthDateContent.WatchingScreen(action, composer, flags);
        return ab.a0_2.a;
      }
      case 4: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int flags = d1.s_2.G(7);
        BirthDateContent.ReminderSheet(action, composer, flags);
        return ab.a0_2.a;
      }
      case 5: {
        j0_2 composer = (j0_2) object;
        int changed = (Integer) obj;
        // The second argument is false only when the low two bits of changed are 2. For changed 3
        // it is true and the z0.o_2.g call runs.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
          o1.f_2 content = ChatScreenKt.lambdaIcon;
          // The content ChatScreenKt.lambdaIcon is the only difference from the default branch,
          // which passes AppScreens.lambdaPause with the same action and constants.
          z0.o_2.g(action, null, false, null, null, null, content, composer, 805306368, 510);
        } else {
          composer.V();
        }
        return ab.a0_2.a;
      }
      case 6: {
        j0_2 composer = (j0_2) object;
        int changed = (Integer) obj;
        if (composer.S(changed & 1, (changed & 3) != 2)) {
          // Only the action comes from this object. The two strings, both false flags and the
          // values 54 and 12 are the same for every instance.
          UiComponents.ActionItem("Close", "refused-close", false, false, action, composer, 54, 12);
        } else {
          composer.V();
        }
        return ab.a0_2.a;
      }
      case 7: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int flags = d1.s_2.G(1);
        LetterComposablesKt.ConfirmDialog(action, composer, flags);
        return ab.a0_2.a;
      }
      case 8: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int flags = d1.s_2.G(1);
        AppScreens.showRemindersScreen(action, composer, flags);
        return ab.a0_2.a;
      }
      case 9: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        // Among kinds 8 to 10, only this one uses G(7).
        int flags = d1.s_2.G(7);
        AppScreens.showKnowsFailed(action, composer, flags);
        return ab.a0_2.a;
      }
      case 10: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int flags = d1.s_2.G(1);
        AppScreens.showAppearanceScreen(action, composer, flags);
        return ab.a0_2.a;
      }
      // Any kind outside 0 to 10, such as 11 or -1, ends here and renders AppScreens.lambdaPause
      // through z0.o_2.g.
      default: {
        j0_2 composer = (j0_2) object;
        int changed = (Integer) obj;
        // This is the same changed-bit test as in kinds 5 and 6; when it fails, only composer.V
        // runs.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
          o1.f_2 content = AppScreens.lambdaPause;
          z0.o_2.g(action, null, false, null, null, null, content, composer, 805306368, 510);
        } else {
          composer.V();
        }
        return ab.a0_2.a;
      }
    }
  }
}
