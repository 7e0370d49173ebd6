/*
 * Wraps a call to one composable behind a single two-argument invoke. invoke casts its first
 * argument to the j0_2 composer and reads its second as a Number, then switches on id to one of 26
 * branches (cases 0 to 24 plus default). Each branch casts the stored first and second objects to
 * the types its target needs and passes them on with the composer and a value built from number.
 * Every branch returns a0_2.a. The constructors fill the same four fields from different argument
 * orders, so the constructor used decides which field holds which object.
 */
package app.session;

import app.ui.v0;

import app.core.a0_2;

import app.account.ui.LetterConsentScreensKt;
import app.chat.AttachmentViews;
import app.chat.ChatScreenKt;
import app.letter.LetterComposablesKt;
import app.models.AgentSummary;
import app.models.ChatCopy;
import app.models.ChatMessage;
import app.models.Conversation;
import app.models.Plan;
import app.models.Version;
import app.onboarding3.OnboardingScreens2;
import app.repository.AdaptyRepository;
import app.repository.QuestionnaireState;
import app.screens2.BirthDateContent;
import app.screens2.DayState;
import app.screens2.DueItem;

import d1.j0_2;
import d1.s_2;
import d1.w1_2;

import e0.y_2;

import app.text.n0_2;

import ga.b0_2;

import app.dispatch2.t1_2;

import app.compose.wrap.m6_2;
import app.compose.wrap.s0_2;
import app.compose.wrap.x1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Two-argument composable lambda; {@link #id} selects which composable it calls. */
public final class ComposeLambdaWrapper implements ob.e_2 {
    /**
     * First stored argument. Each branch casts it to the type its composable needs, so a payload
     * that does not match id fails with ClassCastException inside invoke.
     */
    public final Object first;
    /**
     * Second stored argument, cast per branch like first. The constructor that takes an action and
     * a handler puts the action here, not in first.
     */
    public final Object second;
    /**
     * Source of the changed-bits value. Most branches pass s_2.G(number | 1), so number 4 becomes
     * 5 and number 5 stays 5 before s_2.G sees it.
     */
    public final int number;
    /**
     * Branch selector for invoke. Values 0 to 24 have their own cases, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int id;

    /**
     * Stores the arguments as given: the first int becomes number and the second int becomes id.
     */
    public ComposeLambdaWrapper(int i, int i2, Object obj, Object obj2) {
        this.id = i2;
        this.first = obj;
        this.second = obj2;
        this.number = i;
    }

    /**
     * Fixes id at 6, so an instance built here always runs the branch that asks the composer
     * through S before it invokes the y_2 slot.
     */
    public ComposeLambdaWrapper(int i, y_2 composableSlot, Object obj) {
        this.id = 6;
        this.first = composableSlot;
        this.number = i;
        this.second = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj to j0_2 and calls intValue on obj2 through Number. A second
        // argument that is not a Number therefore throws, even in branches that discard the value.
        switch (this.id) {
            case 0:
                j0_2 composer = (j0_2) obj;
                ((Number) obj2).intValue();
                String str = (String) this.first;
                // Cases 0 and 1 use the fixed bits s_2.G(1) and pass number separately as the last
                // argument, instead of folding number into the bits.
                AppScreensKt.RetryMessage(str, (ob.a_2) this.second, composer, s_2.G(1), this.number);
                return a0_2.a;
            case 1:
                j0_2 composer2 = (j0_2) obj;
                ((Number) obj2).intValue();
                AdaptyRepository adaptyRepository = (AdaptyRepository) this.first;
                AppScreensKt.ScreenHost(adaptyRepository, (QuestionnaireState) this.second, composer2, s_2.G(1), this.number);
                return a0_2.a;
            case 2:
                j0_2 composer3 = (j0_2) obj;
                ((Number) obj2).intValue();
                int changedBits = s_2.G(1);
                c0.j_2 composableGroup = (c0.j_2) this.first;
                // Here number goes in as the first argument of e and the bits are fixed at
                // s_2.G(1); case 3 calls e on d0.h_2 the same way.
                composableGroup.e(this.number, this.second, composer3, changedBits);
                return a0_2.a;
            case 3:
                j0_2 composer4 = (j0_2) obj;
                ((Number) obj2).intValue();
                int changedBits2 = s_2.G(1);
                d0.h_2 coroutineComposable = (d0.h_2) this.first;
                coroutineComposable.e(this.number, this.second, composer4, changedBits2);
                return a0_2.a;
            case 4:
                j0_2 composer5 = (j0_2) obj;
                ((Number) obj2).intValue();
                // Cases 4 and 5 differ only in passing one w1_2 or an array of them; both fold
                // number into the bits.
                int changedBits3 = s_2.G(this.number | 1);
                s_2.a((w1_2) this.first, (ob.e_2) this.second, composer5, changedBits3);
                return a0_2.a;
            case 5:
                j0_2 composer6 = (j0_2) obj;
                ((Number) obj2).intValue();
                int changedBits4 = s_2.G(this.number | 1);
                s_2.b((w1_2[]) this.first, (ob.e_2) this.second, composer6, changedBits4);
                return a0_2.a;
            case 6:
                j0_2 composer7 = (j0_2) obj;
                int intValue = ((Number) obj2).intValue();
                // This is the only branch that uses obj2. Bit 0 and whether the low two bits equal
                // 2 go to S, so intValue 2 gives (0, false) and 3 gives (1, true). When S returns
                // true, the slot gets number, second and zero bits; otherwise V is called and the
                // slot is not invoked.
                if (composer7.S(intValue & 1, (intValue & 3) != 2)) {
                    ((y_2) this.first).e(this.number, this.second, composer7, 0);
                } else {
                    composer7.V();
                }
                return a0_2.a;
            case 7:
                j0_2 composer8 = (j0_2) obj;
                ((Number) obj2).intValue();
                i0.d_2.a((f3.g_2) this.first, (List) this.second, composer8, s_2.G(this.number | 1));
                return a0_2.a;
            case 8:
                j0_2 composer9 = (j0_2) obj;
                ((Number) obj2).intValue();
                // The order differs from the other cases: number passes through s_2.G unchanged
                // and 1 is ORed into the result afterwards, not before.
                int changedBits5 = s_2.G(this.number);
                ((o1.f_2) this.first).e(this.second, composer9, changedBits5 | 1);
                return a0_2.a;
            case 9:
                j0_2 composer10 = (j0_2) obj;
                ((Number) obj2).intValue();
                int changedBits6 = s_2.G(this.number | 1);
                ((t1_2) this.first).a(this.second, composer10, changedBits6);
                return a0_2.a;
            case 10:
                j0_2 composer11 = (j0_2) obj;
                ((Number) obj2).intValue();
                u.n_2.b((u1.q_2) this.first, (ob.c_2) this.second, composer11, s_2.G(this.number | 1));
                return a0_2.a;
            case 11:
                j0_2 composer12 = (j0_2) obj;
                ((Number) obj2).intValue();
                BirthDateContent.HomeAgentNote((AgentSummary) this.first, (b0_2) this.second, composer12, s_2.G(this.number | 1));
                return a0_2.a;
            case 12:
                j0_2 composer13 = (j0_2) obj;
                ((Number) obj2).intValue();
                BirthDateContent.renderStatusIcon((DayState) this.first, (DueItem) this.second, composer13, s_2.G(this.number | 1));
                return a0_2.a;
            case 13:
                j0_2 composer14 = (j0_2) obj;
                ((Number) obj2).intValue();
                BirthDateContent.showReminderPrompt((Plan) this.first, (Version) this.second, composer14, s_2.G(this.number | 1));
                return a0_2.a;
            case 14:
                j0_2 composer15 = (j0_2) obj;
                ((Number) obj2).intValue();
                AttachmentViews.MessageAttachments((List) this.first, (ob.c_2) this.second, composer15, s_2.G(this.number | 1));
                return a0_2.a;
            case 15:
                j0_2 composer16 = (j0_2) obj;
                ((Number) obj2).intValue();
                ChatScreenKt.ConversationScreen((Conversation) this.first, (ChatCopy) this.second, composer16, s_2.G(this.number | 1));
                return a0_2.a;
            case 16:
                j0_2 composer17 = (j0_2) obj;
                ((Number) obj2).intValue();
                ChatScreenKt.showAnswerActions((ChatMessage) this.first, (ChatCopy) this.second, composer17, s_2.G(this.number | 1));
                return a0_2.a;
            case 17:
                j0_2 composer18 = (j0_2) obj;
                ((Number) obj2).intValue();
                ChatScreenKt.showSectionHeader((String) this.first, (o1.f_2) this.second, composer18, s_2.G(this.number | 1));
                return a0_2.a;
            case 18:
                j0_2 composer19 = (j0_2) obj;
                ((Number) obj2).intValue();
                LetterConsentScreensKt.TopicSheet((ArrayList) this.first, (ob.a_2) this.second, composer19, s_2.G(this.number | 1));
                return a0_2.a;
            case 19:
                j0_2 composer20 = (j0_2) obj;
                ((Number) obj2).intValue();
                LetterComposablesKt.showDetailScreen((UUID) this.first, (ob.a_2) this.second, composer20, s_2.G(this.number | 1));
                return a0_2.a;
            case 20:
                j0_2 composer21 = (j0_2) obj;
                ((Number) obj2).intValue();
                LetterComposablesKt.weightedRows((List) this.first, (o1.f_2) this.second, composer21, s_2.G(this.number | 1));
                return a0_2.a;
            case 21:
                j0_2 composer22 = (j0_2) obj;
                ((Number) obj2).intValue();
                // This callee takes the bits and the composer first, then second before first,
                // unlike the other cases.
                LetterComposablesKt.CameraExplainerScreen(s_2.G(this.number | 1), composer22, (ob.a_2) this.second, (ob.c_2) this.first);
                return a0_2.a;
            case 22:
                j0_2 composer23 = (j0_2) obj;
                ((Number) obj2).intValue();
                // Both callbacks are ob.a_2, and second is passed before first, so swapping the
                // fields would swap their roles.
                LetterComposablesKt.ShowCameraUnavailable((ob.a_2) this.second, (ob.a_2) this.first, composer23, s_2.G(this.number | 1));
                return a0_2.a;
            case 23:
                j0_2 composer24 = (j0_2) obj;
                ((Number) obj2).intValue();
                x1_2.l((s0_2) this.first, (v0) this.second, composer24, s_2.G(this.number | 1));
                return a0_2.a;
            case 24:
                j0_2 composer25 = (j0_2) obj;
                ((Number) obj2).intValue();
                m6_2.a((n0_2) this.first, (o1.f_2) this.second, composer25, s_2.G(this.number | 1));
                return a0_2.a;
            default:
                j0_2 composer26 = (j0_2) obj;
                ((Number) obj2).intValue();
                // The default branch, reached by id 25 and any other unmatched value, also takes
                // the bits and the composer first.
                OnboardingScreens2.showItemList(s_2.G(this.number | 1), composer26, (ArrayList) this.first, (u1.q_2) this.second);
                return a0_2.a;
        }
    }

    /**
     * id comes from the last int and number from the second parameter. The y_2 slot is stored as
     * first.
     */
    public ComposeLambdaWrapper(y_2 composableSlot, int i, Object obj, int i2, int i3) {
        this.id = i3;
        this.first = composableSlot;
        this.number = i;
        this.second = obj;
    }

    /**
     * id comes from the last int and number from the fourth parameter.
     */
    public ComposeLambdaWrapper(Object obj, Object obj2, int i, int i2, int i3) {
        this.id = i3;
        this.first = obj;
        this.second = obj2;
        this.number = i2;
    }

    /**
     * The handler is stored as first and the action as second, so branches that cast second to
     * ob.a_2 receive the action.
     */
    public ComposeLambdaWrapper(ob.a_2 action, ab.e_2 eventHandler, int i, int i2) {
        this.id = i2;
        this.second = action;
        this.first = eventHandler;
        this.number = i;
    }
}
