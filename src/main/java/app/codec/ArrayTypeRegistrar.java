/*
 * A singleton ValueVisitor whose class initialization builds a seven-layer attach and wrap chain.
 * Its encode never returns normally: a null value with a ValueWrapper context gives
 * NullPointerException, and any other input gives ClassCastException.
 */
package app.codec;

import static app.fields.Quantities.attach;
import static app.fields.Quantities.finish;
import static app.fields.Quantities.wrap;

import app.encoding.ValueVisitor;
import app.encoding.ValueWrapper;

public final class ArrayTypeRegistrar implements ValueVisitor {

      public static final ArrayTypeRegistrar INSTANCE = new ArrayTypeRegistrar();

    static {
    // Runs after INSTANCE is set. AcceptedFactSerializer(1) is attached to ClassMarker and wrapped
    // with 2 through 7, and the finished result is dropped.
    finish(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, wrap(attach(ClassMarker.class, new AcceptedFactSerializer(1)), 2)), 3)), 4)), 5)), 6)), 7)));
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
