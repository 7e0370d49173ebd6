/*
 * Static wrappers that construct or call newer platform APIs: CloseGuard, window insets animation,
 * memfd and SDK extensions.
 */
package app.documents;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.CloseGuard;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

import java.io.FileDescriptor;

/** Direct calls into newer platform APIs, kept apart from their callers. */
public abstract class AndroidApi {

    public static CloseGuard createCloseGuard() {
        return new CloseGuard();
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets upperBound, Insets lowerBound) {
        return new WindowInsetsAnimation.Bounds(upperBound, lowerBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static FileDescriptor createMemfd() throws ErrnoException {
        // Anonymous in-memory file named "import"; MFD_CLOEXEC closes the descriptor across exec,
        // and a failing call throws ErrnoException.
        return Os.memfd_create("import", OsConstants.MFD_CLOEXEC);
    }

    public static void noOp() {
    }

    public static void openGuard(CloseGuard source) {
        // The string is the close call CloseGuard names in its warning if the resource is never
        // closed.
        source.open("response.body().close()");
    }

    public static int extensionVersion() {
        // Extension version for platform level 30.
        return SdkExtensions.getExtensionVersion(30);
    }
}
