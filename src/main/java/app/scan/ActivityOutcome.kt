/*
 * Wraps an Activity result code and an optional Intent as a Parcelable so they can be passed
 * through a Parcel. writeToParcel writes the code, then a presence flag, then the Intent's own
 * fields. Reading is left to the shared creator, which has to consume the values in that same
 * order.
 */
package app.scan

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreators

/**
 * Result of an Activity which uses a [Parcelable] to transmit the [resultCode] and [data].
 */
class ActivityOutcome(val data: Intent?, val resultCode: Int) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Known result codes print by name and any other code prints as its number, so a code of 5
     * gives "resultCode=5".
     */
    override fun toString(): String =
        "ActivityResult{" +
            "resultCode=" +
            when (resultCode) {
                Activity.RESULT_OK -> "RESULT_OK"
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                else -> "$resultCode"
            } +
            ", data=" +
            "${data}}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A 0 marker stands for a null Intent and a 1 comes before the Intent's fields, so a
        // reader can tell absence from data.
        when (val intent = data) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                intent.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        // Shared creator; the index selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityOutcome> =
            ParcelableCreators(7) as Parcelable.Creator<ActivityOutcome>
    }
}
