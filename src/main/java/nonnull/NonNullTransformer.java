/*
 * The n override passes its argument to o_2.b and then returns that same argument unchanged.
 */
package nonnull;

import gb.h_2;

import app.codec.o_2;

public final class NonNullTransformer extends h_2 {
    @Override
    public final Object n(Object obj) {
        o_2.b(obj);
        return obj;
    }

    public NonNullTransformer(eb.c_2 continuation) {
        super(continuation);
    }
}
