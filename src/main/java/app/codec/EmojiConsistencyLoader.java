/*
 * Fetches the platform emoji consistency set through reflection and returns it only when every
 * element is an int[]. A missing class or method, a failed call, a null result or any other
 * element type yields the immutable empty set instead.
 */
package app.codec;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public abstract class EmojiConsistencyLoader {
    public static Set loadEmojiConsistencySet() {
        try {
            Class FQCN = Class.forName("android.text.EmojiConsistency");
            Object obj = FQCN.getMethod("getEmojiConsistencySet", (Class[]) null).invoke((Object) null, (Object[]) null);
            if (obj == null) {
                return Collections.EMPTY_SET;
            }
            Set set = (Set) obj;
            Iterator iterator = set.iterator();
            // Every entry must be an int[] code point sequence, otherwise the set is not used
            while (iterator.hasNext()) {
                if (!(iterator.next() instanceof int[])) {
                    return Collections.EMPTY_SET;
                }
            }
            return set;
        } catch (Throwable th) {
            return Collections.EMPTY_SET;
        }
    }
}
