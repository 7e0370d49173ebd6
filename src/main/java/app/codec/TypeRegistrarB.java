/*
 * A singleton ValueVisitor whose class initialization runs a six-layer attach and wrap chain, and
 * whose encode never completes normally.
 */
package app.codec;

import static app.fields.Quantities.attach;
import static app.fields.Quantities.finish;
import static app.fields.Quantities.wrap;

import app.encoding.ValueVisitor;
import app.encoding.ValueWrapper;

public final class TypeRegistrarB implements ValueVisitor {

      public static final TypeRegistrarB INSTANCE = new TypeRegistrarB();

    static {
    // AcceptedFactSerializer(1) is attached to ClassMarker and wrapped with 2 through 6, and the
    // finished value is not kept.
    finish(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, new AcceptedFactSerializer(1)), 2)), 3)), 4)), 5)), 6)));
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
