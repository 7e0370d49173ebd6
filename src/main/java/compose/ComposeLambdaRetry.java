/*
 * Replays one of three composable calls chosen by kind: 0 calls LinkButton, 1 calls
 * BirthDateContent.actionItem, and any other value calls LetterComposablesKt.labeledText. Each
 * call gets two strings, a long, options, an action and two masks. The first constructor takes
 * kind and an ob.a_2 action. The second fixes kind at 2 and takes an n0_2 action and a q_2
 * options, matching the labeledText branch.
 */
package compose;

import app.core.a0_2;

import app.codec.OnboardingComposablesKt;

import d1.j0_2;
import d1.s_2;

import app.text.n0_2;

import app.letter.LetterComposablesKt;

import app.screens2.BirthDateContent;

import u1.q_2;

public final class ComposeLambdaRetry implements ob.e_2 {
    public final int kind;
    public final String content;
    public final String label;
    public final long timeoutMillis;
    public final Object options;
    public final Object action;
    /**
     * Unlike in the sibling lambdas, here extraFlags is the mask that gets its low bit set and
     * goes through s_2.G, while flags is passed unchanged as the last argument.
     */
    public final int extraFlags;
    public final int flags;

    public ComposeLambdaRetry(String content, String label, long timeoutMillis, Object options, ob.a_2 action, int extraFlags, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.label = label;
        this.timeoutMillis = timeoutMillis;
        this.options = options;
        this.action = action;
        this.extraFlags = extraFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                // Branch 0 needs options to be a q_2 and branch 1 needs an ob.e_2; if kind does
                // not match, a ClassCastException is thrown here.
                q_2 options = (q_2) this.options;
                ob.a_2 action = (ob.a_2) this.action;
                j0_2 composer = (j0_2) arg1;
                OnboardingComposablesKt.LinkButton(this.content, this.label, this.timeoutMillis, options, action, composer, s_2.G(this.extraFlags | 1), this.flags);
                return a0_2.a;
            }
            case 1: {
                ob.e_2 options = (ob.e_2) this.options;
                ob.a_2 action = (ob.a_2) this.action;
                j0_2 composer = (j0_2) arg1;
                BirthDateContent.actionItem(this.content, this.label, this.timeoutMillis, options, action, composer, s_2.G(this.extraFlags | 1), this.flags);
                return a0_2.a;
            }
        }
        // Reached for kind 2 and any other value. action must be an n0_2, and only the second
        // constructor's parameter type guarantees that.
        n0_2 action = (n0_2) this.action;
        q_2 options = (q_2) this.options;
        j0_2 composer = (j0_2) arg1;
        // labeledText takes action before timeoutMillis, unlike the two other targets, where
        // timeoutMillis comes third.
        LetterComposablesKt.labeledText(this.content, this.label, action, this.timeoutMillis, options, composer, s_2.G(this.extraFlags | 1), this.flags);
        return a0_2.a;
    }

    /**
     * Parameter order differs from the first constructor: action comes before timeoutMillis, and
     * options is typed q_2.
     */
    public ComposeLambdaRetry(String content, String label, n0_2 action, long timeoutMillis, q_2 options, int extraFlags, int flags) {
        this.kind = 2;
        this.content = content;
        this.label = label;
        this.action = action;
        this.timeoutMillis = timeoutMillis;
        this.options = options;
        this.extraFlags = extraFlags;
        this.flags = flags;
    }
}
