/*
 * Resumes EntryLoader.loadEntries: n stores the value it is resumed with in result, sets the top
 * bit of flags, and calls loadEntries again with owner, a null second argument and this object.
 */
package app.flow;

import app.data.EntryLoader;

import java.util.LinkedHashMap;

public final class SuspendContinuation extends gb.c_2 {
    public ab.b_2 pending;
    public EntryLoader loader;
    public LinkedHashMap entries;
    public String key;
    public int index;
    public final EntryLoader owner;
    public Object result;
    public int flags;

    public SuspendContinuation(EntryLoader owner, gb.a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object n(Object result) {
        this.result = result;
        this.flags |= 0x80000000;
        return EntryLoader.loadEntries(owner, null, this);
    }
}
