/*
 * Thread-safe lazy value: the first getValue that finds g unset runs initializer f, publishes the
 * result into g by compare-and-set, then drops f. Racing first calls may each run f, yet every
 * caller returns the one published value.
 */
package ab;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class n_2 implements g_2, Serializable {
    public static final AtomicReferenceFieldUpdater h = AtomicReferenceFieldUpdater.newUpdater(n_2.class, Object.class,
            "g");
    public volatile ob.a_2 f;
    public volatile Object g;

    @Override
    public final Object getValue() {
        Object value = this.g;
        x_2 uninitialized = x_2.a;
        if (value != uninitialized) {
            return value;
        }
        ob.a_2 initializer = this.f;
        if (initializer != null) {
            Object newValue = initializer.a();
            AtomicReferenceFieldUpdater updater = n_2.h;
            // Only the first thread to publish wins; the others fall through to the stored value.
            do {
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    this.f = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }
        // f is nulled only after g is published, so reaching here with f null means g already
        // holds the value.
        return this.g;
    }

    @Override
    public final String toString() {
        // Reads g directly, so printing never runs the initializer.
        if (g != x_2.a) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
