/*
 * A singleton ValueVisitor with a five-layer static attach and wrap chain, whose encode throws for
 * every input.
 */
package app.codec;

import static app.fields.Quantities.attach;
import static app.fields.Quantities.finish;
import static app.fields.Quantities.wrap;

import app.encoding.ValueVisitor;
import app.encoding.ValueWrapper;

public final class TypeRegistrarD implements ValueVisitor {

      public static final TypeRegistrarD INSTANCE = new TypeRegistrarD();

    static {
    finish(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, new AcceptedFactSerializer(1)), 2)), 3)), 4)), 5)));
    }

      @Override
      public final void encode(Object value, Object wrapper) {
      // With a null value the wrapper is cast first. A wrapper that is not a ValueWrapper
      // therefore gives ClassCastException before throw null can raise NullPointerException.
      if (value == null) {
        ValueWrapper context = (ValueWrapper) wrapper;
        throw null;
      }
      throw new ClassCastException();
      }
}
