/*
 * A singleton ValueVisitor that builds a three-layer attach and wrap chain once at class
 * initialization and rejects every value in encode.
 */
package app.codec;

import static app.fields.Quantities.attach;
import static app.fields.Quantities.finish;
import static app.fields.Quantities.wrap;

import app.encoding.ValueVisitor;
import app.encoding.ValueWrapper;

public final class TypeRegistrarG implements ValueVisitor {

      public static final TypeRegistrarG INSTANCE = new TypeRegistrarG();

    static {
    // The wrap counts run 2 and then 3, from the innermost layer outward.
    finish(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, new AcceptedFactSerializer(1)), 2)), 3)));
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
