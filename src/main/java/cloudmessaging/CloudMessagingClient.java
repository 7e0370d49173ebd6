/*
 * Connects to a remote service named by the ICloudMessagingService descriptor by overriding
 * base-class hooks with fixed values: a constant number, the feature array i.b, the descriptor,
 * the START action string and true. The c method turns a raw binder into that service's interface.
 */
package cloudmessaging;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import c9.q_2;

import cloudmessaging.c_2;

import h7.i;

import j7.j_2;
import j7.k_2;

public final class CloudMessagingClient extends com.google.android.gms.common.internal.a_2 {
    @Override
    public final int a() {
        return 261200000;
    }

    @Override
    public final IInterface c(IBinder iBinder) {
        // A null binder yields null rather than a wrapper.
        if (iBinder == null) {
            return null;
        }
        // If the binder's local object is already a c_2, it is returned directly. Otherwise,
        // including when that object is null or of another type, a new c_2 wraps the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
        if (c_2.class.isInstance(queryLocalInterface)) {
            return (c_2) queryLocalInterface;
        }
        return new c_2(iBinder);
    }

    @Override
    public final i7.c_2[] f() {
        return i.b;
    }

    @Override
    public final String j() {
        // The same descriptor string that c passes to queryLocalInterface.
        return "com.google.android.gms.cloudmessaging.internal.ICloudMessagingService";
    }

    @Override
    public final String k() {
        return "com.google.android.gms.cloudmessaging.service.START";
    }

    @Override
    public final boolean o() {
        return true;
    }

    public CloudMessagingClient(Context context, Looper looper, int apiId, q_2 settings, j_2 connectionCallbacks, k_2 failureListener, int extra) {
        super(context, looper, apiId, settings, connectionCallbacks, failureListener, extra);
    }
}
