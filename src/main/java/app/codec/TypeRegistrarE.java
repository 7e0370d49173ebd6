/*
 * A singleton ValueVisitor whose static block attaches AcceptedFactSerializer(1) to ClassMarker
 * twice with one wrap by 2, and whose encode always throws.
 */
package app.codec;

import static app.fields.Quantities.attach;
import static app.fields.Quantities.finish;
import static app.fields.Quantities.wrap;

import app.encoding.ValueVisitor;
import app.encoding.ValueWrapper;

public final class TypeRegistrarE implements ValueVisitor {

      /**
       * Set before the static block runs, since static initializers execute in source order.
       */
      public static final TypeRegistrarE INSTANCE = new TypeRegistrarE();

    static {
    finish(attach(ClassMarker.class, wrap(attach(ClassMarker.class, new AcceptedFactSerializer(1)), 2)));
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
