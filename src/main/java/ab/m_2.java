package ab;

import java.io.Serializable;

public abstract class m_2 implements Serializable {
    /** The exception carried by an encoded failure, or <code>null</code> for a plain value. */
    public static final Throwable a(Object encoded) {
        // Only l_2 instances count as failures; a null argument also yields null.
        if (encoded instanceof l_2) {
            return ((l_2) encoded).f;
        }
        return null;
    }
}
