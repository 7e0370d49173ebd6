/*
 * Declares the shared CloudMessaging.API descriptor and a client constructor that passes its four
 * arguments unchanged to the superclass.
 */
package cloudmessaging;

import app.ui.a0_2;

import android.content.Context;

import j7.h_2;
import j7.i;

public final class CloudMessagingApi extends i {
    public static final a0_2 API = new a0_2("CloudMessaging.API", new b7.b_2(4), new j7.d_2());

    public CloudMessagingApi(Context context, a0_2 api, j7.b_2 options, h_2 settings) {
        super(context, api, options, settings);
    }
}
