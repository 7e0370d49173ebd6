/*
 * Once, at class initialization, passes Quantities.register four nested MutableProperty types with
 * indices 2, 3 and 4 around AcceptedFactSerializer(1). accept never returns normally and throws
 * for null and non-null values alike.
 */
package app.codec;

import encoders.Quantities;
import encoding.ValueVisitor;
import encoding.ValueWrapper;

public final class TypeRegistration implements ValueVisitor {
    public static final TypeRegistration INSTANCE = new TypeRegistration();

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            ValueWrapper valueWrapper = (ValueWrapper) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Quantities.register(Quantities.typed(MutableProperty.class, Quantities.indexed(Quantities.typed(MutableProperty.class, Quantities.indexed(Quantities.typed(MutableProperty.class, Quantities.indexed(Quantities.typed(MutableProperty.class, new AcceptedFactSerializer(1)), 2)), 3)), 4)));
    }
}
