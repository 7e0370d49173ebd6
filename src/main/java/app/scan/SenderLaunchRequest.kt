/*
 * Carries an IntentSender launch request through a Parcel: the sender, an optional fill-in Intent
 * and two flag ints. Fields are written in declaration order, sender first and flag values last,
 * and the shared creator must read them back in that order.
 */
package app.scan

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreators

class SenderLaunchRequest(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        // The fill-in Intent may be null, and writeParcelable records a null marker in that case.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        // Shared creator; the index selects this type
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SenderLaunchRequest> =
            ParcelableCreators(8) as Parcelable.Creator<SenderLaunchRequest>
    }
}
