/*
 * Renders one of several title-and-subtitle layouts chosen by kind. Kinds 0 to 2 call
 * AgentScreensKt.EmptyState, ChatScreenKt.showMemoryText or LetterComposablesKt.header with fixed
 * flags. The two-string constructor fixes kind 3, which, like any unlisted kind, takes the default
 * branch. That branch tests the changed bits, reuses or creates a stored StateCallbacks, and
 * builds a centered column whose body is a TextRowContent holding both strings.
 */
package app.agent.ui;

import app.account.FormComponentsKt;
import app.account.TextRowContent;

import app.chat.ChatScreenKt;

import d1.j0_2;

import app.letter.LetterComposablesKt;
import app.letter.StateCallbacks;

public final class ScanFlowLambda implements ob.e_2 {
  public final int kind;
  public final String title;
  public final String subtitle;

  public ScanFlowLambda(int changed, int kind, String title, String subtitle) {
    this.kind = kind;
    this.title = title;
    this.subtitle = subtitle;
  }

  public ScanFlowLambda(String title, String subtitle) {
    this.kind = 3;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public final Object invoke(Object object, Object obj) {
    switch (kind) {
      case 0: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int changedFlags = d1.s_2.G(55);
        AgentScreensKt.EmptyState(title, subtitle, composer, changedFlags);
        return ab.a0_2.a;
      }
      case 1: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int flags = d1.s_2.G(49);
        ChatScreenKt.showMemoryText(title, subtitle, composer, flags);
        return ab.a0_2.a;
      }
      case 2: {
        j0_2 composer = (j0_2) object;
        ((Integer) obj).intValue();
        int changed = d1.s_2.G(55);
        LetterComposablesKt.header(title, subtitle, composer, changed);
        return ab.a0_2.a;
      }
      default: {
        j0_2 composer = (j0_2) object;
        int changed = (Integer) obj;
        // The second argument is false only when the low two bits of changed equal 2, so changed 2
        // gives false and 3 gives true. When S returns false, the else branch calls V and no
        // column is built.
        if (composer.S(changed & 1, (changed & 3) != 2)) {
          // The semantics block is remembered so it is created only once per composition.
          Object remembered = composer.P();
          if (remembered == d1.m_2.a) {
            remembered = new StateCallbacks(8);
            composer.l0(remembered);
          }
          ob.c_2 semantics = (ob.c_2) remembered;
          FormComponentsKt.centeredColumn(v2.j0_2.u(c3.p_2.b(u1.n_2.a, true, semantics), "me-who"),
              o1.l_2.d(2090427516, new TextRowContent(0, title, subtitle), composer), composer, 48, 0);
        } else {
          composer.V();
        }
        return ab.a0_2.a;
      }
    }
  }
}
