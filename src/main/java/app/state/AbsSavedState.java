/*
 * Base for saved UI state that keeps an optional parent state. emptyState stands in for a missing
 * parent, and the constructors convert between it and null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SavedStateCreator;

public abstract class AbsSavedState implements Parcelable {
    public final Parcelable superState;

    // Sentinel that stands for "no super state" in place of null.
    public static final EmptySavedState emptyState = new EmptySavedState();

    public static final Parcelable.Creator<AbsSavedState> CREATOR = new SavedStateCreator(1);

    /**
     * Leaves superState null.
     */
    public AbsSavedState() {
        superState = null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes superState as is, even when it is null; reading it back yields emptyState.
        dest.writeParcelable(superState, flags);
    }

    public AbsSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // A null argument is rejected, and emptyState is stored as null.
        this.superState = superState == emptyState ? null : superState;
    }

    public AbsSavedState(Parcel in, ClassLoader loader) {
        Parcelable superState = in.readParcelable(loader);
        // A null read from the parcel becomes emptyState, so this path never stores null.
        this.superState = superState != null ? superState : emptyState;
    }
}
