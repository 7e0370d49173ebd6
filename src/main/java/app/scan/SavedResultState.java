/*
 * Mutable holder for a launch type, a request code and launch options.
 */
package app.scan;

import app.launch.LaunchOptions;
import app.launch.LaunchType;

public final class SavedResultState {
    public LaunchType launchType;
    public int requestCode;
    public LaunchOptions launchOptions;
}
