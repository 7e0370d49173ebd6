/*
 * n passes its argument to o_2.b and returns it unchanged; the constructor passes continuation and
 * context straight to gb.c_2.
 */
package nonnull;

import eb.h_2;

import app.codec.o_2;

public final class NonNullTransformerWithArg
extends gb.c_2 {
    @Override
    public final Object n(Object object) {
        o_2.b(object);
        return object;
    }

    public NonNullTransformerWithArg(eb.c_2 continuation, h_2 context) {
        super(continuation, context);
    }
}
