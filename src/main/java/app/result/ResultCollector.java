/*
 * Gathers result items into one new list, either by mapping a TextParcel's blocks through
 * Callback.transform with a ScopeOwner(16), or by copying every element of an ElementList.
 */
package app.result;

import java.util.ArrayList;

import app.agent.Callback;
import app.scope.ScopeOwner;

import app.vision.ElementList;
import app.vision.TextParcel;

public final class ResultCollector {
    public final ArrayList items;

    public ResultCollector(TextParcel parcel) {
        // Throws NullPointerException on a null parcel before the list is created.
        parcel.getClass();
        this.items = new ArrayList();
        this.items.addAll(Callback.transform(parcel.blocks, new ScopeOwner(16)));
    }

    public ResultCollector(ElementList elements) {
        this.items = new ArrayList();
        this.items.addAll(elements);
    }
}
