/*
 * Renders one of eleven pieces of UI, chosen by a variant number, from up to five captured values.
 * On each invoke(composer, changed) call, a switch casts the slots to the types that variant
 * needs, then either emits layout nodes and child composables or calls shared composables such as
 * AgentDetails, SummaryCard, OptionRow, ActionCard and MessagePartView. The constructors only fill
 * fields; all work happens in invoke. Most branches first ask S whether to run and otherwise only
 * call V. Callbacks and state holders are made once through the P / d1.m_2.a / l0 pattern and
 * reused on later passes.
 */
package app.selection;

import app.measure.e0_2;
import app.measure.l2_2;
import app.measure.n2_2;
import app.measure.o0_2;
import app.measure.s2_2;
import app.measure.v_2;

import app.core.a0_2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.account.ui.ComposeLambda;
import app.agent.ReplacementTracker;
import app.callback.DensityCallback;
import app.chat.ChatScreenKt;
import app.chat.PointerDragHandler;
import app.chat.ResetStateAction;
import app.chat.SemanticsPredicate;
import app.chat.UiComponents;
import app.codec.ThemeKt;
import app.host.ContentHost;
import app.letter.LetterComposablesKt;
import app.letter.ZoomGestureHandler;
import app.models.ChatCopy;
import app.models.ChatMessage;
import app.models.MessagePart;
import app.models.Refusal;
import app.push.StateSetter;
import app.screens2.BirthDateContent;
import app.screens2.KeyedOnceTracker;
import app.screens2.ScreenContentLambda;
import app.screens2.SheetAction;
import app.startup.Country;
import app.startup.Gemeente;
import app.theme.ColorPalette;
import app.ui.MultiTask;
import app.scan2.ScreenLambda;

import ui.modifiers.c0_2;
import ui.modifiers.n0_2;

import app.agent.ui.AgentScreensKt;

import d1.d1_2;
import d1.j0_2;
import d1.k1_2;
import d1.s1_2;
import d1.x2;

import java.util.List;
import java.util.Set;

import app.agent.db_2;

import o2.f0_2;

import s2.p0_2;
import s2.x_2;

import u2.d2_2;

import app.compose.wrap.m2_2;
import app.compose.wrap.m6_2;

/** Composable lambda bodies, one per {@code variant}, over up to five captured values. */
public final class AttachmentScreenLambda implements ob.e_2 {

  /**
   * The five slots are positional only, so each case casts them to its own types; fifth is a List
   * in case 1 but a callback in case 2. A constructor and a case must agree on which value sits in
   * which slot, or the casts in invoke throw ClassCastException.
   */
  public final int variant;
  public final Object second;
  public final Object first;
  public final Object fifth;
  public final Object third;
  public final Object fourth;

  /**
   * Sets variant to 10, which no case label matches, so invoke runs the default branch. The slot
   * choices here mirror the casts there: second is the image state, first the loading state, fifth
   * the delete callback and fourth the dialog flag.
   */
  public AttachmentScreenLambda(d1_2 imageState, d1_2 loadingState, ob.a_2 onDelete, ob.a_2 onClose, d1_2 showDeleteDialog) {
    this.variant = 10;
    this.second = imageState;
    this.first = loadingState;
    this.fifth = onDelete;
    this.third = onClose;
    this.fourth = showDeleteDialog;
  }

  @Override
  public final Object invoke(Object composerObj, Object changedObj) {
    // Every branch returns a0_2.a, whether it rendered or skipped.
    switch (this.variant) {
      case 0: {
        u1.q_2 modifier = (u1.q_2) this.first;
        d1_2 showHistory = (d1_2) this.second;
        o1.f_2 safeContent = (o1.f_2) this.third;
        ContentHost webView = (ContentHost) this.fourth;
        ob.a_2 onClose = (ob.a_2) this.fifth;
        j0_2 composer = (j0_2) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        // S gets the low bit of the changed flags and whether the two low bits differ from 2. For
        // example, changed 2 gives (0, false) and changed 3 gives (1, true). When S returns false
        // the body is skipped and only V runs.
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
          // P returns the d1.m_2.a marker until l0 has stored a value, so the StateSetter around
          // showHistory is built on the first pass and the same instance is reused afterwards.
          Object rememberedValue = composer.P();
          if (rememberedValue == d1.m_2.a) {
            rememberedValue = new StateSetter(showHistory, 5);
            composer.l0(rememberedValue);
          }
          // x_2.m joins the caller's modifier with the remembered StateSetter, so the same
          // callback object stays attached across passes.
          u1.q_2 then = x_2.m(modifier, (ob.c_2) rememberedValue);
          p0_2 center = v_2.d(u1.b_2.f, true);
          int keyHash = Long.hashCode(composer.T);
          s1_2 locals = composer.l();
          u1.q_2 materialized = u1.a_2.c(composer, then);
          u2.g_2.e.getClass();
          u2.e_2 factory = u2.f_2.b;
          // Fixed node sequence: e0, then k(factory) when composer.S is set or o0 otherwise, then
          // policy, locals, key hash, A and modifier through the u2.f_2 setters in this order.
          // Every container in this class repeats the sequence and is later closed by p(true).
          composer.e0();
          if (composer.S) {
            composer.k(factory);
          } else {
            composer.o0();
          }
          d1.s_2.E(composer, center, u2.f_2.f);
          d1.s_2.E(composer, locals, u2.f_2.e);
          d1.s_2.E(composer, keyHash, u2.f_2.g);
          d1.s_2.A(composer, u2.f_2.h);
          d1.s_2.E(composer, materialized, u2.f_2.d);
          // safeContent is emitted before the web content inside the container, and p(true) closes
          // it only after both.
          safeContent.invoke(composer, 0);
          // The content receives onClose and the constant 6 as its flag argument.
          webView.Content(onClose, composer, 6);
          composer.p(true);
        } else {
          composer.V();
        }
        return a0_2.a;
      }
      case 1: {
        String str = (String) this.second;
        String str2 = (String) this.third;
        String str3 = (String) this.fourth;
        List list = (List) this.fifth;
        u1.q_2 modifier = (u1.q_2) this.first;
        j0_2 composer = (j0_2) composerObj;
        ((Integer) changedObj).intValue();
        // Instead of the incoming flags, the value from d1.s_2.G(439) is passed as the flag
        // argument, and no S check guards this call.
        AgentScreensKt.AgentDetails(str, str2, str3, list, modifier, composer, d1.s_2.G(439));
        return a0_2.a;
      }
      case 2: {
        String str4 = (String) this.first;
        String str5 = (String) this.second;
        String str6 = (String) this.third;
        String str7 = (String) this.fourth;
        ob.a_2 action = (ob.a_2) this.fifth;
        j0_2 composer = (j0_2) composerObj;
        ((Integer) changedObj).intValue();
        // Like case 1, this branch delegates directly and passes flags from d1.s_2.G(3511); the
        // action callback comes from the fifth slot.
        BirthDateContent.SummaryCard(str4, str5, str6, str7, action, composer, d1.s_2.G(3511));
        return a0_2.a;
      }
      case 3: {
        Gemeente gemeente = (Gemeente) this.first;
        KeyedOnceTracker keyedOnceTracker = (KeyedOnceTracker) this.third;
        ob.e_2 binaryFn = (ob.e_2) this.fourth;
        ob.a_2 action = (ob.a_2) this.fifth;
        d1_2 mutableState = (d1_2) this.second;
        j0_2 composer = (j0_2) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
          String name = gemeente.name;
          // The test tag is built by ReplacementTracker.concat from the fixed prefix and
          // gemeente.code, so each option row gets its own tag.
          String testTag = ReplacementTracker.concat("correct-gemeente-", gemeente.code);
          // The checks are joined with | rather than ||, so every h and f call runs on each pass
          // even after one returns true. Any true result, or an empty slot, rebuilds the
          // SheetAction.
          boolean changedInstance = composer.h(keyedOnceTracker) | composer.h(binaryFn) | composer.f(action) | composer.h(gemeente);
          Object rememberedValue = composer.P();
          if (changedInstance || rememberedValue == d1.m_2.a) {
            // SheetAction receives the selected gemeente, the tracker, both callbacks, the mutable
            // state from the second slot and selector 2; case 4 builds the same shape with a
            // Country and selector 1.
            SheetAction sheetAction = new SheetAction(gemeente, keyedOnceTracker, binaryFn, action, mutableState, 2);
            composer.l0(sheetAction);
            rememberedValue = sheetAction;
          }
          BirthDateContent.OptionRow(name, testTag, 0L, null, (ob.a_2) rememberedValue, composer, 0, 12);
        } else {
          composer.V();
        }
        return a0_2.a;
      }
      case 4: {
        Country country = (Country) this.first;
        KeyedOnceTracker keyedOnceTracker = (KeyedOnceTracker) this.third;
        ob.e_2 binaryFn = (ob.e_2) this.fourth;
        ob.a_2 action = (ob.a_2) this.fifth;
        d1_2 mutableState = (d1_2) this.second;
        j0_2 composer = (j0_2) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
          String name = country.name;
          boolean changedInstance = composer.h(keyedOnceTracker) | composer.h(binaryFn) | composer.f(action) | composer.h(country);
          Object rememberedValue = composer.P();
          if (changedInstance || rememberedValue == d1.m_2.a) {
            SheetAction sheetAction = new SheetAction(country, keyedOnceTracker, binaryFn, action, mutableState, 1);
            composer.l0(sheetAction);
            rememberedValue = sheetAction;
          }
          // Unlike case 3, no test tag is passed, and the final int is 14 instead of 12.
          BirthDateContent.OptionRow(name, null, 0L, null, (ob.a_2) rememberedValue, composer, 0, 14);
        } else {
          composer.V();
        }
        return a0_2.a;
      }
      case 5: {
        k1_2 scale = (k1_2) this.first;
        d1_2 density = (d1_2) this.second;
        d1_2 pdfState = (d1_2) this.third;
        ob.a_2 onDismiss = (ob.a_2) this.fifth;
        d1_2 menuExpanded = (d1_2) this.fourth;
        j0_2 composer = (j0_2) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        boolean shouldCompose = composer.S(intValue & 1, (intValue & 3) != 2);
        a0_2 unit = a0_2.a;
        if (shouldCompose) {
          // The viewer modifier paints ColorPalette.background() with c0_2.b and adds the
          // "attachment-viewer" tag, the same chain the default branch builds.
          u1.q_2 viewerModifier = v2.j0_2.u(u.n_2.g(s2_2.c, ColorPalette.background(), c0_2.b), "attachment-viewer");
          Object rememberedValue = composer.P();
          d1.f_2 empty = d1.m_2.a;
          // The PointerDragHandler wrapping scale is created once, so pointer input keyed on unit
          // keeps the same handler object across passes.
          if (rememberedValue == empty) {
            rememberedValue = new PointerDragHandler(scale, 0);
            composer.l0(rememberedValue);
          }
          // The content lambda is registered through o1.l_2.d under a fixed key and gets density,
          // scale, pdf state, onDismiss and menuExpanded.
          a0.g_2.a(f0_2.b(viewerModifier, unit, (PointerInputEventHandler) rememberedValue), null,
              o1.l_2.d(1944610734, new ScreenLambda(density, scale, pdfState, onDismiss, menuExpanded), composer), composer, 3072);
          // When menuExpanded is true, a b0 group keyed 134854625 holds the dialog. Otherwise an
          // empty group with a different key is opened and closed, so both outcomes leave a
          // balanced b0 / p(false) pair.
          if ((Boolean) menuExpanded.getValue()) {
            composer.b0(134854625);
            long colors = ColorPalette.background();
            Object rememberedValue2 = composer.P();
            if (rememberedValue2 == empty) {
              // The dismiss callback is a DensityCallback over menuExpanded with selector 26,
              // remembered once; the two dialog slots use ScreenContentLambda selectors 8 and 9
              // over the same state.
              rememberedValue2 = new DensityCallback(menuExpanded, 26);
              composer.l0(rememberedValue2);
            }
            z0.o_2.a((ob.a_2) rememberedValue2, o1.l_2.d(2090689553, new ScreenContentLambda(menuExpanded, 8), composer), null,
                o1.l_2.d(2110230675, new ScreenContentLambda(menuExpanded, 9), composer), ChatScreenKt.dialogIcon, ChatScreenKt.dialogTitle, null, colors, 0L, 0L,
                0L, 0.0F, null, composer, 1772598, 16020);
            composer.p(false);
          } else {
            composer.b0(135661214);
            composer.p(false);
          }
        } else {
          composer.V();
        }
        return unit;
      }
      case 6: {
        String str11 = (String) this.first;
        String openSolutionLabel = (String) this.second;
        String onDisabledReason = (String) this.third;
        ob.a_2 onCategory = (ob.a_2) this.fifth;
        ob.a_2 onNeutralSolution = (ob.a_2) this.fourth;
        j0_2 composer = (j0_2) composerObj;
        ((Integer) changedObj).intValue();
        UiComponents.ActionCard(str11, openSolutionLabel, onDisabledReason, onCategory, onNeutralSolution, composer, d1.s_2.G(199681));
        return a0_2.a;
      }
      case 7: {
        ChatCopy copy = (ChatCopy) this.first;
        String category = (String) this.second;
        Integer refusalCode = (Integer) this.third;
        ob.a_2 onAskAgain = (ob.a_2) this.fifth;
        ob.c_2 onOpen = (ob.c_2) this.fourth;
        j0_2 composer = (j0_2) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        boolean changed = (intValue & 3) != 2;
        int skipBit = intValue & 1;
        d2_2 applier = composer.a;
        if (composer.S(skipBit, changed)) {
          // Outer column for the refusal view; its node is opened below and closed by the last
          // p(true) in this branch.
          a0.f0_2 columnPolicy = e0_2.a(a0.n_2.g(12), u1.b_2.r, composer, 6);
          int keyHash = Long.hashCode(composer.T);
          s1_2 locals = composer.l();
          u1.n_2 modifierCompanion = u1.n_2.a;
          u1.q_2 materialized = u1.a_2.c(composer, modifierCompanion);
          u2.g_2.e.getClass();
          u2.e_2 factory = u2.f_2.b;
          composer.e0();
          if (composer.S) {
            composer.k(factory);
          } else {
            composer.o0();
          }
          u2.d_2 setPolicy = u2.f_2.f;
          d1.s_2.E(composer, columnPolicy, setPolicy);
          u2.d_2 setLocals = u2.f_2.e;
          d1.s_2.E(composer, locals, setLocals);
          u2.d_2 setHash = u2.f_2.g;
          d1.s_2.E(composer, keyHash, setHash);
          u2.c_2 applyHash = u2.f_2.h;
          d1.s_2.A(composer, applyHash);
          u2.d_2 setModifier = u2.f_2.d;
          d1.s_2.E(composer, materialized, setModifier);
          // The refusal is fetched from copy.refusals by category and cast before being shown
          // first in the column.
          ChatScreenKt.RefusalMessage((Refusal) copy.refusals.get(category), null, composer, 0);
          // The button row exists only for refusal codes 23 and 55; a null code or any other value
          // takes the empty-group branch.
          if (refusalCode != null && (refusalCode.intValue() == 23 || refusalCode.intValue() == 55)) {
            composer.b0(-1245653846);
            n2_2 rowPolicy = l2_2.a(a0.n_2.g(8), u1.b_2.o, composer, 6);
            int rowKeyHash = Long.hashCode(composer.T);
            s1_2 rowLocals = composer.l();
            u1.q_2 rowModifier = u1.a_2.c(composer, modifierCompanion);
            composer.e0();
            if (composer.S) {
              composer.k(factory);
            } else {
              composer.o0();
            }
            d1.s_2.E(composer, rowPolicy, setPolicy);
            d1.s_2.E(composer, rowLocals, setLocals);
            // ReplacementTracker.updateKeyHash receives rowKeyHash together with setHash and
            // applyHash, the two steps that the outer column applies directly with E and A.
            ReplacementTracker.updateKeyHash(rowKeyHash, composer, setHash, composer, applyHash);
            d1.s_2.E(composer, rowModifier, setModifier);
            // The ask-again button is emitted only when onAskAgain is non-null; each branch opens
            // its own b0 group, and the p(false) after the if closes whichever one ran.
            if (onAskAgain != null) {
              composer.b0(707194024);
              UiComponents.ChatButton("Ask again", "chat-refusal-ask-again", false, false, null, onAskAgain, composer, 54, 28);
            } else {
              composer.b0(448244575);
            }
            composer.p(false);
            // For code 55 the label is the fixed literal, even when category is
            // "category_declined". For code 23 it is copy.getOrEmpty("settings") when category is
            // "category_declined", and copy.defaults.openLabel otherwise.
            String label = refusalCode.intValue() == 55 ? "What Adapty covers"
                : category.equals("category_declined") ? copy.getOrEmpty("settings") : copy.defaults.openLabel;
            // secondary is true exactly when no ask-again button was drawn, and becomes the open
            // button's third argument.
            boolean secondary = onAskAgain == null;
            // The MultiTask behind the open button is rebuilt when f reports a change in onOpen,
            // category or refusalCode, so a new category or code does not reuse a callback built
            // for the old one.
            boolean changedInstance = composer.f(onOpen) | composer.f(category) | composer.f(refusalCode);
            Object rememberedValue = composer.P();
            if (changedInstance || rememberedValue == d1.m_2.a) {
              rememberedValue = new MultiTask(onOpen, category, refusalCode, 14);
              composer.l0(rememberedValue);
            }
            UiComponents.ChatButton(label, "chat-refusal-open", secondary, false, null, (ob.a_2) rememberedValue, composer, 48, 24);
            // p(true) closes the row node, p(false) ends the b0 group of the refusal-code branch,
            // and the p(true) after the if closes the column.
            composer.p(true);
            composer.p(false);
          } else {
            composer.b0(-1244773570);
            composer.p(false);
          }
          composer.p(true);
        } else {
          composer.V();
        }
        return a0_2.a;
      }
      case 8: {
        MessagePart part = (MessagePart) this.first;
        ChatMessage chatMessage = (ChatMessage) this.second;
        ChatCopy copy = (ChatCopy) this.third;
        Set category = (Set) this.fourth;
        ob.c_2 openMessage = (ob.c_2) this.fifth;
        j0_2 composer = (j0_2) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        if (composer.S(intValue & 1, (intValue & 3) != 2)) {
          // A null message language falls back to "nl"; case 9 instead receives the language
          // string directly in its second slot.
          String language = chatMessage.language;
          ChatScreenKt.MessagePartView(part, language == null ? "nl" : language, copy, category, openMessage, composer, 0);
        } else {
          composer.V();
        }
        return a0_2.a;
      }
      case 9: {
        MessagePart part = (MessagePart) this.first;
        String language = (String) this.second;
        ChatCopy copy = (ChatCopy) this.third;
        Set category = (Set) this.fourth;
        ob.c_2 openMessage = (ob.c_2) this.fifth;
        j0_2 composer = (j0_2) composerObj;
        ((Integer) changedObj).intValue();
        // Flags come from d1.s_2.G(1), and no S check guards this call.
        ChatScreenKt.MessagePartView(part, language, copy, category, openMessage, composer, d1.s_2.G(1));
        return a0_2.a;
      }
      default: {
        x2 imageState = (d1_2) this.second;
        x2 loadingState = (d1_2) this.first;
        ob.a_2 onDelete = (ob.a_2) this.fifth;
        ob.a_2 onClose = (ob.a_2) this.third;
        d1_2 showDeleteDialog = (d1_2) this.fourth;
        j0_2 composer = (j0_2) composerObj;
        int intValue = ((Integer) changedObj).intValue();
        u1.i center = u1.b_2.j;
        boolean changed = (intValue & 3) != 2;
        int skipBit = intValue & 1;
        d2_2 applier = composer.a;
        boolean shouldCompose = composer.S(skipBit, changed);
        a0_2 unit = a0_2.a;
        if (shouldCompose) {
          // Pinch-zoom state: scale and pan offset of the shown image.
          Object rememberedValue = composer.P();
          d1.f_2 empty = d1.m_2.a;
          if (rememberedValue == empty) {
            // Initial scale is 1.0F; the same k1_2 is read through g() for the image transform and
            // shared with both ZoomGestureHandler instances.
            rememberedValue = new k1_2(1.0F);
            composer.l0(rememberedValue);
          }
          k1_2 scale = (k1_2) rememberedValue;
          Object rememberedValue2 = composer.P();
          if (rememberedValue2 == empty) {
            // The offset starts from a2.b_2(0L), so both translation values read below start as
            // 0.0F.
            rememberedValue2 = d1.s_2.x(new a2.b_2(0L));
            composer.l0(rememberedValue2);
          }
          d1_2 offset = (d1_2) rememberedValue2;
          o0_2 contentModifier = s2_2.c;
          long colors = ColorPalette.background();
          n0_2 rectangle = c0_2.b;
          // This tagged, background-painted modifier is given to the outer box, which holds the
          // image or message and then the controls row.
          u1.q_2 viewerModifier = v2.j0_2.u(u.n_2.g(contentModifier, colors, rectangle), "attachment-viewer");
          p0_2 boxPolicy = v_2.d(u1.b_2.f, false);
          int keyHash = Long.hashCode(composer.T);
          s1_2 locals = composer.l();
          u1.q_2 materialized = u1.a_2.c(composer, viewerModifier);
          u2.g_2.e.getClass();
          u2.e_2 factory = u2.f_2.b;
          composer.e0();
          if (composer.S) {
            composer.k(factory);
          } else {
            composer.o0();
          }
          u2.d_2 setPolicy = u2.f_2.f;
          d1.s_2.E(composer, boxPolicy, setPolicy);
          u2.d_2 setLocals = u2.f_2.e;
          d1.s_2.E(composer, locals, setLocals);
          u2.d_2 setHash = u2.f_2.g;
          d1.s_2.E(composer, keyHash, setHash);
          u2.c_2 applyHash = u2.f_2.h;
          d1.s_2.A(composer, applyHash);
          u2.d_2 setModifier = u2.f_2.d;
          d1.s_2.E(composer, materialized, setModifier);
          // With a non-null image the zoomable image is drawn; with null, centered text is shown
          // instead.
          b2.g_2 image = (b2.g_2) imageState.getValue();
          u1.n_2 modifierCompanion = u1.n_2.a;
          if (image != null) {
            composer.b0(1464195478);
            u1.q_2 paddedContent = a0.g_2.B(a0.g_2.C(contentModifier), 0.0F, 64, 0.0F, 24, 5);
            Object rememberedValue3 = composer.P();
            if (rememberedValue3 == empty) {
              rememberedValue3 = new SemanticsPredicate(19);
              composer.l0(rememberedValue3);
            }
            // SemanticsPredicate selector 19 is applied through c3.p_2.b with false before the
            // gesture modifiers are chained on.
            u1.q_2 semanticsModifier = c3.p_2.b(paddedContent, false, (ob.c_2) rememberedValue3);
            Object rememberedValue4 = composer.P();
            if (rememberedValue4 == empty) {
              // Two handlers with selectors 0 and 1 share scale and offset; the first wraps the
              // semantics modifier and the second wraps the first, so both receive pointer input.
              rememberedValue4 = new ZoomGestureHandler(scale, offset, 0);
              composer.l0(rememberedValue4);
            }
            u1.q_2 firstGesture = f0_2.b(semanticsModifier, unit, (PointerInputEventHandler) rememberedValue4);
            Object rememberedValue5 = composer.P();
            if (rememberedValue5 == empty) {
              rememberedValue5 = new ZoomGestureHandler(scale, offset, 1);
              composer.l0(rememberedValue5);
            }
            // The offset long packs two floats: the high 32 bits give the first translation value
            // and the low 32 bits the second. For example, 0x3F800000_40000000 yields 1.0F and
            // 2.0F. scale.g() fills both scale arguments, so scaling is equal on the two axes.
            u.n_2.d(image, null,
                c0_2.r(f0_2.b(firstGesture, unit, (PointerInputEventHandler) rememberedValue5), scale.g(), scale.g(), 0.0F,
                    Float.intBitsToFloat((int) (((a2.b_2) offset.getValue()).a >> 32)),
                    Float.intBitsToFloat((int) (((a2.b_2) offset.getValue()).a & 0xffffffffL)), 0.0F, null,
                    524260), s2.h_2.b, composer, 24624, 232);
            composer.p(false);
          } else {
            composer.b0(1465365666);
            // A true loadingState gives the loading text; false gives the failure text, since this
            // branch runs only without an image.
            String loadingOrErrorMessage = ((Boolean) loadingState.getValue()).booleanValue() ? "Loading\u2026"
                : "The file could not be loaded.";
            long fontSize = db_2.b(13);
            long lineHeight = db_2.b(18);
            long textColor = ColorPalette.secondaryText();
            // The message uses ColorPalette.secondaryText() at size db_2.b(13) with line height
            // db_2.b(18), centered in the box with center.
            f3.n0_2 textStyle = new f3.n0_2(textColor, fontSize, null, 0L, 0, lineHeight, 16646140);
            m6_2.b(loadingOrErrorMessage, a0.a0_2.a.a(modifierCompanion, center), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                textStyle, composer, 0, 0, 131068);
            composer.p(false);
          }
          // The controls row follows the image or message inside the same box; the 16-unit value
          // f2 is reused as the close button's padding.
          u1.q_2 barModifier = a0.g_2.C(s2_2.d(modifierCompanion, 1.0F));
          float f2 = 16;
          u1.q_2 paddingModifier = a0.g_2.B(a0.g_2.A(barModifier, f2, 0.0F, 2), 0.0F, 8, 0.0F, 0.0F, 13);
          u1.h_2 verticalArrangement = u1.b_2.p;
          n2_2 rowPolicy = l2_2.a(a0.n_2.a, verticalArrangement, composer, 48);
          int rowKeyHash = Long.hashCode(composer.T);
          s1_2 rowLocals = composer.l();
          u1.q_2 rowModifier = u1.a_2.c(composer, paddingModifier);
          composer.e0();
          if (composer.S) {
            composer.k(factory);
          } else {
            composer.o0();
          }
          d1.s_2.E(composer, rowPolicy, setPolicy);
          d1.s_2.E(composer, rowLocals, setLocals);
          ReplacementTracker.updateKeyHash(rowKeyHash, composer, setHash, composer, applyHash);
          d1.s_2.E(composer, rowModifier, setModifier);
          // The delete control exists only when onDelete is non-null. Its click runs a
          // ResetStateAction over showDeleteDialog (selector 27), not onDelete; onDelete is handed
          // only to the dialog at the end.
          if (onDelete != null) {
            composer.b0(1217053866);
            u1.q_2 circleModifier = s2_2.k(modifierCompanion, 38);
            h0.d_2 shape = h0.e_2.a;
            u1.q_2 trashBackground = u.n_2.g(y1.g_2.b(ThemeKt.withShapeBorder(circleModifier, shape), shape), ColorPalette.surface(), rectangle);
            c3.j_2 role = new c3.j_2(0);
            Object rememberedValue3 = composer.P();
            if (rememberedValue3 == empty) {
              rememberedValue3 = new ResetStateAction(showDeleteDialog, 27);
              composer.l0(rememberedValue3);
            }
            u1.q_2 trashClickable = u.n_2.l(trashBackground, false, null, role, (ob.a_2) rememberedValue3, 11);
            Object rememberedValue4 = composer.P();
            if (rememberedValue4 == empty) {
              rememberedValue4 = new SemanticsPredicate(20);
              composer.l0(rememberedValue4);
            }
            u1.q_2 trashModifier = v2.j0_2.u(c3.p_2.b(trashClickable, false, (ob.c_2) rememberedValue4), "attachment-delete");
            p0_2 trashPolicy = v_2.d(center, false);
            int trashKeyHash = Long.hashCode(composer.T);
            s1_2 trashLocals = composer.l();
            u1.q_2 trashMaterialized = u1.a_2.c(composer, trashModifier);
            composer.e0();
            if (composer.S) {
              composer.k(factory);
            } else {
              composer.o0();
            }
            d1.s_2.E(composer, trashPolicy, setPolicy);
            d1.s_2.E(composer, trashLocals, setLocals);
            ReplacementTracker.updateKeyHash(trashKeyHash, composer, setHash, composer, applyHash);
            d1.s_2.E(composer, trashMaterialized, setModifier);
            h2.f_2 icon = LetterComposablesKt.icon("trash");
            long iconColor = ColorPalette.iconTint();
            // The "trash" icon is drawn at size 17 inside the 38-unit circle, tinted with
            // ColorPalette.iconTint().
            m2_2.b(icon, null, s2_2.k(modifierCompanion, 17), iconColor, composer, 432, 0);
            // p(true) closes the trash container and p(false) its b0 group.
            composer.p(true);
            composer.p(false);
          } else {
            composer.b0(1217611246);
            composer.p(false);
          }
          float weight = 1.0f;
          if (!(weight > 0.0f)) {
            b0.a_2.a("invalid weight; must be greater than zero");
          }
          // A spacer built from a0.u1_2 with weight 1.0 and true sits between the delete and close
          // controls.
          a0.g_2.f(composer, new a0.u1_2(weight, true));
          u1.q_2 closeSize = s2_2.f(modifierCompanion, 38);
          h0.d_2 closeShape = h0.e_2.a;
          u1.q_2 closeBordered = ThemeKt.withShapeBorder(closeSize, closeShape);
          u1.q_2 closeClipped = y1.g_2.b(closeBordered, closeShape);
          u1.q_2 closeBackground = u.n_2.g(closeClipped, ColorPalette.surface(), rectangle);
          // Close calls onClose directly and is emitted whether or not onDelete exists.
          u1.q_2 closeClickable = u.n_2.l(closeBackground, false, null, new c3.j_2(0), onClose, 11);
          u1.q_2 closePadded = a0.g_2.A(closeClickable, f2, 0.0F, 2);
          u1.q_2 closeModifier = v2.j0_2.u(closePadded, "attachment-viewer-close");
          p0_2 closePolicy = v_2.d(center, false);
          int closeKeyHash = Long.hashCode(composer.T);
          s1_2 closeLocals = composer.l();
          u1.q_2 closeMaterialized = u1.a_2.c(composer, closeModifier);
          composer.e0();
          if (composer.S) {
            composer.k(factory);
          } else {
            composer.o0();
          }
          d1.s_2.E(composer, closePolicy, setPolicy);
          d1.s_2.E(composer, closeLocals, setLocals);
          ReplacementTracker.updateKeyHash(closeKeyHash, composer, setHash, composer, applyHash);
          d1.s_2.E(composer, closeMaterialized, setModifier);
          long fontSize = db_2.b(15);
          j3.k_2 fontWeight = j3.k_2.j;
          m6_2.b("Close", null, ColorPalette.primaryText(), fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              composer, 1597446, 0, 262058);
          // These three p(true) calls close, in order, the close-button container, the controls
          // row and the outer box opened at the top of this branch.
          composer.p(true);
          composer.p(true);
          composer.p(true);
          // The confirmation dialog is emitted after the box, outside it. It dismisses through a
          // ResetStateAction with selector 28, and its confirm content gets onDelete and
          // showDeleteDialog through ComposeLambda selector 2.
          if ((Boolean) showDeleteDialog.getValue()) {
            composer.b0(620903461);
            long dialogColor = ColorPalette.surface();
            Object rememberedValue6 = composer.P();
            if (rememberedValue6 == empty) {
              rememberedValue6 = new ResetStateAction(showDeleteDialog, 28);
              composer.l0(rememberedValue6);
            }
            z0.o_2.a((ob.a_2) rememberedValue6, o1.l_2.d(-1176382069, new ComposeLambda(2, onDelete, showDeleteDialog), composer), null,
                o1.l_2.d(-1992429299, new ScreenContentLambda(showDeleteDialog, 11), composer), LetterComposablesKt.deleteDialogIcon, LetterComposablesKt.deleteDialogTitle, null, dialogColor, 0L,
                0L, 0L, 0.0F, null, composer, 1772598, 16020);
            composer.p(false);
          } else {
            composer.b0(621773476);
            composer.p(false);
          }
        } else {
          composer.V();
        }
        return unit;
      }
    }
  }

  /**
   * Generic form: variant and all five slots are taken in field order as given, with fifth typed
   * ab.e_2.
   */
  public AttachmentScreenLambda(Object first, Object second, Object third, Object fourth, ab.e_2 fifth, int variant) {
    this.variant = variant;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  /**
   * Same as the generic form, but fifth is typed ob.a_2 and comes before fourth in the parameter
   * list, so callers must order arguments by slot, not by field name.
   */
  public AttachmentScreenLambda(Object first, Object second, Object third, ob.a_2 fifth, Object fourth, int variant) {
    this.variant = variant;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fifth = fifth;
    this.fourth = fourth;
  }

  /**
   * The extra int parameter is not stored; only variant, second as a String, and the other four
   * slots are kept.
   */
  public AttachmentScreenLambda(Object first, String second, Object third, Object fourth, ab.e_2 fifth, int unused, int variant) {
    this.variant = variant;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  /**
   * The mutable state comes last in the argument list but fills second, which cases 3 and 4 cast
   * to d1_2, while the tracker and callbacks fill third through fifth.
   */
  public AttachmentScreenLambda(Object first, KeyedOnceTracker third, ob.e_2 fourth, ob.a_2 fifth, d1_2 second, int variant) {
    this.variant = variant;
    this.first = first;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.second = second;
  }

  /**
   * Fixes variant 1, and the trailing int is not stored. The modifier, passed last, goes into
   * first, where case 1 reads it.
   */
  public AttachmentScreenLambda(String second, String third, String fourth, List fifth, u1.q_2 first, int unused) {
    this.variant = 1;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.first = first;
  }

  /**
   * Fixes variant 6. The fifth-slot callback precedes the fourth-slot one, matching case 6, which
   * reads fifth as onCategory and fourth as onNeutralSolution.
   */
  public AttachmentScreenLambda(String first, String second, String third, ob.a_2 fifth, ob.a_2 fourth, int unused) {
    this.variant = 6;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fifth = fifth;
    this.fourth = fourth;
  }
}
