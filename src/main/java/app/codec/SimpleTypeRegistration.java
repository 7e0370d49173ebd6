/*
 * Once, at class initialization, passes Quantities.register a MutableProperty type nested inside
 * another with index 2 around AcceptedFactSerializer(1). accept throws on every call, a null value
 * included.
 */
package app.codec;

import encoders.Quantities;
import encoding.ValueVisitor;
import encoding.ValueWrapper;

public final class SimpleTypeRegistration implements ValueVisitor {
    public static final SimpleTypeRegistration INSTANCE = new SimpleTypeRegistration();

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueWrapper wrapper = (ValueWrapper) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        Quantities.register(Quantities.typed(MutableProperty.class, Quantities.indexed(Quantities.typed(MutableProperty.class, new AcceptedFactSerializer(1)), 2)));
    }
}
