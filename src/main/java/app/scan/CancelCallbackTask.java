/*
 * Registration handle for a keyed result callback in a RegistryStore; unregister releases the
 * stored key from that registry.
 */
package app.scan;

import app.activity.RegistryStore;
import app.codec.BaseTask;
import app.codec.ResultCallback;

public final class CancelCallbackTask extends BaseTask {

    public final RegistryStore registry;
    public final String key;
    public final ResultCallback callbackHandler;

    public CancelCallbackTask(RegistryStore registry, String key, ResultCallback callbackHandler) {
        this.registry = registry;
        this.key = key;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public final void unregister() {
        registry.release(key);
    }
}
