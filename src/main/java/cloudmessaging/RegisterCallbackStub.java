/*
 * Receives a registration result over Binder and hands it to the stored callback. The constructor
 * attaches the IRegisterCallback descriptor. For code 1, onTransact reads a Status, a string and
 * an f_2 in that order, then calls p_2.a only when no bytes are left over.
 */
package cloudmessaging;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import cloudmessaging.a_2;

import app.agent.p_2;

import s8.h_2;

public final class RegisterCallbackStub extends Binder implements IInterface {
    public final h_2 callback;

    public RegisterCallbackStub(CloudMessagingApi cloudMessagingApi, h_2 callback) {
        this.callback = callback;
        // The API argument is only null-checked and never kept; null throws NullPointerException.
        Objects.requireNonNull(cloudMessagingApi);
        attachInterface(this, "com.google.android.gms.cloudmessaging.internal.IRegisterCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215 are first offered to Binder's own onTransact. Lower codes must
        // carry this descriptor, or enforceInterface throws SecurityException.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Only transaction 1 (the registration result) is handled.
        if (code != 1) {
            return false;
        }
        h_2 callback = this.callback;
        Parcelable.Creator<Status> creator = Status.CREATOR;
        int marker = a_2.a;
        // An int comes before each nullable parcelable: 0 means null, and any other value means
        // the object follows.
        Status status = (Status) (parcel.readInt() == 0 ? null : (Status) creator.createFromParcel(parcel));
        String readString = parcel.readString();
        Parcelable.Creator<j7.f_2> creator2 = j7.f_2.CREATOR;
        j7.f_2 result = (j7.f_2) (parcel.readInt() == 0 ? null : (j7.f_2) creator2.createFromParcel(parcel));
        int dataAvail = parcel.dataAvail();
        // Leftover bytes are an error: for example, 12 unread bytes throw with a message ending
        // "unread size: 12".
        if (dataAvail <= 0) {
            p_2.a(status, readString, callback);
            return true;
        }
        // The capacity is the digit count plus 45, which is the length of the fixed prefix.
        StringBuilder sb = new StringBuilder(String.valueOf(dataAvail).length() + 45);
        sb.append("Parcel data not fully consumed, unread size: ");
        sb.append(dataAvail);
        throw new BadParcelableException(sb.toString());
    }
}
