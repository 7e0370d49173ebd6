/*
 * Gives access to the RegistryStore that keyed result callbacks live in.
 */
package app.scan;

import app.activity.RegistryStore;

public interface HostProvider {

    RegistryStore getRegistry();
}
