/*
 * Replays one of three composable calls chosen by kind: 0 calls Header, 1 calls
 * BirthDateContent.labeledValue, and any other value calls FormComponentsKt.centeredColumn.
 * content and options are stored as Object and cast to the types the chosen target needs, so a
 * kind that does not match the stored values throws ClassCastException in invoke. Every branch
 * sets the low bit of flags and passes it through s_2.G, and passes extraFlags unchanged.
 */
package compose;

import app.core.a0_2;

import app.account.FormComponentsKt;

import app.codec.OnboardingComposablesKt;

import app.screens2.BirthDateContent;

import app.compose.wrap.y1_2;

import d1.j0_2;
import d1.s_2;

import u1.q_2;

public final class ComposeLambdaPair implements ob.e_2 {
    public final int kind;
    public final Object content;
    public final Object options;
    public final int flags;
    public final int extraFlags;

    /**
     * kind comes last in the parameter list but is the value that picks the branch in invoke.
     */
    public ComposeLambdaPair(Object content, Object options, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.options = options;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                ob.a_2 content = (ob.a_2) this.content;
                ob.e_2 options = (ob.e_2) this.options;
                j0_2 composer = (j0_2) arg1;
                OnboardingComposablesKt.Header(content, options, composer, s_2.G(this.flags | 1), this.extraFlags);
                return a0_2.a;
            }
            case 1: {
                y1_2 content = (y1_2) this.content;
                String options = (String) this.options;
                j0_2 composer = (j0_2) arg1;
                BirthDateContent.labeledValue(content, options, composer, s_2.G(this.flags | 1), this.extraFlags);
                return a0_2.a;
            }
        }
        // Fallback for every kind other than 0 and 1; content must be a q_2 and options an o1.f_2.
        q_2 content = (q_2) this.content;
        o1.f_2 options = (o1.f_2) this.options;
        j0_2 composer = (j0_2) arg1;
        FormComponentsKt.centeredColumn(content, options, composer, s_2.G(this.flags | 1), this.extraFlags);
        return a0_2.a;
    }
}
