/*
 * A singleton ValueVisitor whose class initializer finishes a single attach of
 * AcceptedFactSerializer(1) to ClassMarker, with no wrap step, and whose encode always throws.
 */
package app.codec;

import static app.fields.Quantities.attach;
import static app.fields.Quantities.finish;

import app.encoding.ValueVisitor;
import app.encoding.ValueWrapper;

public final class TypeRegistrarI implements ValueVisitor {

      public static final TypeRegistrarI INSTANCE = new TypeRegistrarI();

    static {
    finish(attach(ClassMarker.class, new AcceptedFactSerializer(1)));
    }

      @Override
      public final void encode(Object value, Object wrapper) {
      if (value == null) {
        ValueWrapper context = (ValueWrapper) wrapper;
        throw null;
      }
      throw new ClassCastException();
      }
}
