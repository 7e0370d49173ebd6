/*
 * Captures up to four values and a kind, and replays one of eleven composable calls when invoked
 * as a two-argument function whose first argument is a j0_2. Kinds 0, 2 to 7, 9 and the default
 * cast the values for their branch and forward them to a screen function with a fixed mask from
 * s_2.G, ignoring the second argument. Kinds 1 and 8 build their content inline: they read the
 * second argument as an Integer, call only composer.V when composer.S returns false, and reuse
 * objects from composer.P, building new ones only when it returns d1.m_2.a. Of the five
 * constructors, two take kind and three fix kinds 4, 8 and 1.
 */
package compose;

import app.measure.v_2;

import app.core.a0_2;

import app.account.AppScreens;
import app.account.FormComponentsKt;
import account.IdentityViewModel;
import app.account.MeScreenContent;

import callbacks.DensityCallback;

import app.chat.ChatScreenKt;

import app.codec.OnboardingComposablesKt;

import d1.d1_2;
import d1.j0_2;
import d1.s1_2;
import d1.s_2;
import d1.x2;

import java.util.ArrayList;

import letter.FilterType;
import app.letter.LetterComposablesKt;

import app.models.ChatCopy;
import models.Citation;
import models.ConversationCopy;
import app.models.DocumentField;
import app.models.ExportJob;
import app.models.MeCopy;
import app.models.ObligationDetail;
import app.models.ObligationItem;

import nps.NpsContainer;

import app.onboarding3.BirthdayScreenKt;
import app.onboarding3.OnboardingScreensKt;

import app.push.StateSetter;

import s2.p0_2;
import s2.x_2;

import app.screens2.BirthDateContent;

import u1.q_2;

import app.ui.MultiTask;

import zb.u_2;

public final class PauseDialogLambda implements ob.e_2 {
    /**
     * Selects the branch in invoke. 0 to 9 name specific targets, and any other value falls
     * through to OnboardingScreensKt.InputField.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor: the caller must pick a kind whose casts in invoke match the four
     * values, or invoke throws ClassCastException.
     */
    public PauseDialogLambda(Object first, Object second, Object third, Object fourth, int mask, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                String first = (String) this.first;
                // StatusLabel takes the third value before the second, so the stored order and the
                // call order differ.
                ItemData third = (ItemData) this.third;
                String second = (String) this.second;
                q_2 fourth = (q_2) this.fourth;
                j0_2 composer = (j0_2) o;
                OnboardingComposablesKt.StatusLabel(first, third, second, fourth, composer, s_2.G(1));
                break;
            }
            case 1: {
                q_2 modifier = (q_2) this.fourth;
                d1_2 state = (d1_2) this.first;
                o1.f_2 content = (o1.f_2) this.second;
                p0.c_2 overlay = (p0.c_2) this.third;
                j0_2 composer = (j0_2) o;
                // For example, changed = 2 gives composer.S(0, false) and changed = 3 gives
                // composer.S(1, true); when S returns false, the else branch only calls
                // composer.V.
                int changed = (Integer) o2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    // A new StateSetter is built only when composer.P() returns d1.m_2.a, held
                    // here in empty, and is then handed to composer.l0. Otherwise the object from
                    // composer.P() is used as is.
                    Object positionCallback = composer.P();
                    d1.f_2 empty = d1.m_2.a;
                    if (positionCallback == empty) {
                        positionCallback = new StateSetter(state, 6);
                        composer.l0(positionCallback);
                    }
                    q_2 positionedModifier = x_2.m(modifier, (ob.c_2) positionCallback);
                    p0_2 measurePolicy = v_2.d(u1.b_2.f, true);
                    // Read from composer.T before the node is opened, then written into the node
                    // under u2.f_2.g below.
                    int hashCode = Long.hashCode(composer.T);
                    s1_2 locals = composer.l();
                    q_2 materializedModifier = u1.a_2.c(composer, positionedModifier);
                    u2.e_2 nodeFactory = u2.f_2.b;
                    // Emit the layout node: create it when inserting, reuse it otherwise.
                    composer.e0();
                    // This reads the boolean field S, not the two-argument S method used above.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.o0();
                    }
                    // Writes the measure policy, the locals from composer.l(), the hash, the
                    // u2.f_2.h entry through s_2.A, and lastly the materialized modifier.
                    s_2.E(composer, measurePolicy, u2.f_2.f);
                    s_2.E(composer, locals, u2.f_2.e);
                    s_2.E(composer, hashCode, u2.f_2.g);
                    s_2.A(composer, u2.f_2.h);
                    s_2.E(composer, materializedModifier, u2.f_2.d);
                    // The content is invoked first, with 0 as its second argument, before the
                    // overlay receives the dismiss callback.
                    content.invoke(composer, 0);
                    Object dismissCallback = composer.P();
                    if (dismissCallback == empty) {
                        // Built once in the same way as positionCallback, capturing the same state
                        // with 7 instead of 6.
                        dismissCallback = new DensityCallback(state, 7);
                        composer.l0(dismissCallback);
                    }
                    overlay.b((ob.a_2) dismissCallback, composer, 6);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return a0_2.a;
            }
            case 2: {
                DocumentField first = (DocumentField) this.first;
                ExportJob second = (ExportJob) this.second;
                ob.a_2 third = (ob.a_2) this.third;
                ob.e_2 fourth = (ob.e_2) this.fourth;
                j0_2 composer = (j0_2) o;
                BirthDateContent.dateQuestionDialog(first, second, third, fourth, composer, s_2.G(3457));
                break;
            }
            case 3: {
                ChatCopy first = (ChatCopy) this.first;
                ConversationCopy second = (ConversationCopy) this.second;
                ob.a_2 third = (ob.a_2) this.third;
                ob.a_2 fourth = (ob.a_2) this.fourth;
                j0_2 composer = (j0_2) o;
                ChatScreenKt.ChatTopBar(first, second, third, fourth, composer, s_2.G(1));
                break;
            }
            case 4: {
                // CitationCard takes second before first; the kind-4 constructor also takes them
                // in that order.
                Citation second = (Citation) this.second;
                String first = (String) this.first;
                ConversationCopy third = (ConversationCopy) this.third;
                q_2 fourth = (q_2) this.fourth;
                j0_2 composer = (j0_2) o;
                ChatScreenKt.CitationCard(second, first, third, fourth, composer, s_2.G(1));
                break;
            }
            case 5: {
                String first = (String) this.first;
                String second = (String) this.second;
                ObligationDetail third = (ObligationDetail) this.third;
                String fourth = (String) this.fourth;
                j0_2 composer = (j0_2) o;
                LetterComposablesKt.markedLabelRow(first, second, third, fourth, composer, s_2.G(3079));
                break;
            }
            case 6: {
                ArrayList first = (ArrayList) this.first;
                FilterType second = (FilterType) this.second;
                ob.c_2 third = (ob.c_2) this.third;
                o1.f_2 fourth = (o1.f_2) this.fourth;
                j0_2 composer = (j0_2) o;
                LetterComposablesKt.LetterList(first, second, third, fourth, composer, s_2.G(3073));
                break;
            }
            case 7: {
                ObligationItem first = (ObligationItem) this.first;
                IdentityViewModel second = (IdentityViewModel) this.second;
                MeCopy third = (MeCopy) this.third;
                ob.a_2 fourth = (ob.a_2) this.fourth;
                j0_2 composer = (j0_2) o;
                AppScreens.showStatusScreen(first, second, third, fourth, composer, s_2.G(1));
                break;
            }
            case 8: {
                MeCopy copy = (MeCopy) this.first;
                u_2 scope = (u_2) this.second;
                NpsContainer container = (NpsContainer) this.third;
                // Stored as d1_2 and read as x2; its Boolean value chooses between the progress
                // column and the confirm row.
                x2 showProgress = (d1_2) this.fourth;
                j0_2 composer = (j0_2) o;
                int changed = (Integer) o2;
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    if ((Boolean) showProgress.getValue()) {
                        composer.b0(1617397414);
                        // Progress branch: centeredColumn gets a null first argument and content
                        // built by o1.l_2.d around a MeScreenContent for copy.
                        FormComponentsKt.centeredColumn(null, o1.l_2.d(-749669914, new MeScreenContent(copy, 15), composer), composer, 48, 1);
                        composer.p(false);
                    } else {
                        composer.b0(1617553096);
                        // The label is looked up in copy under the key pause_confirm, and the
                        // literal pause-confirm goes to selectableRow as its second argument.
                        String label = copy.text("pause_confirm");
                        // The bitwise | runs both composer.h calls; with || the second call would
                        // be skipped whenever the first returned true.
                        boolean inputsChanged = composer.h(scope) | composer.h(container);
                        Object onConfirm = composer.P();
                        // The MultiTask is rebuilt when either h call returned true or when
                        // composer.P() returned d1.m_2.a, and is then handed to composer.l0.
                        if (inputsChanged || onConfirm == d1.m_2.a) {
                            onConfirm = new MultiTask(scope, container, showProgress, 19);
                            composer.l0(onConfirm);
                        }
                        FormComponentsKt.selectableRow(label, "pause-confirm", 0L, false, false, (ob.a_2) onConfirm, composer, 48, 28);
                        composer.p(false);
                    }
                } else {
                    composer.V();
                }
                return a0_2.a;
            }
            case 9: {
                String first = (String) this.first;
                // SelectorField, like StatusLabel and InputField, receives third before second.
                ArrayList third = (ArrayList) this.third;
                String second = (String) this.second;
                ob.c_2 fourth = (ob.c_2) this.fourth;
                j0_2 composer = (j0_2) o;
                BirthdayScreenKt.SelectorField(first, third, second, fourth, composer, s_2.G(385));
                break;
            }
            // Reached for kind 10 and any other unlisted value, including negatives.
            default: {
                String first = (String) this.first;
                ob.c_2 third = (ob.c_2) this.third;
                String second = (String) this.second;
                String fourth = (String) this.fourth;
                j0_2 composer = (j0_2) o;
                OnboardingScreensKt.InputField(first, third, second, fourth, composer, s_2.G(3457));
                break;
            }
        }
        return a0_2.a;
    }

    /**
     * Same as the first constructor, but first and second are typed String; the parameters arrive
     * as first, third, second, fourth.
     */
    public PauseDialogLambda(String first, Object third, String second, Object fourth, int mask, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    /**
     * Fixes kind at 4 for CitationCard.
     */
    public PauseDialogLambda(Citation second, String first, ConversationCopy third, q_2 fourth, int mask) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind at 8, the pause confirmation branch; fourth is the d1_2 whose value invoke reads.
     */
    public PauseDialogLambda(MeCopy first, u_2 second, NpsContainer third, d1_2 fourth) {
        this.kind = 8;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind at 1, the inline layout branch; the modifier is the first parameter but is stored
     * as fourth.
     */
    public PauseDialogLambda(q_2 fourth, d1_2 first, o1.f_2 second, p0.c_2 third) {
        this.kind = 1;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
