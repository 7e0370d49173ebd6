/*
 * Holds one flag value chosen by API level: zero below 31.
 */
package cloudmessaging;

import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int flags = (Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
}
