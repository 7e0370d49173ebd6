/*
 * Persists two string values under fixed keys, either in SharedPreferences or, when preferences is
 * null, in the in-memory fallback. Only the token path caches: saveToken and loadToken share
 * cachedToken and tokenLoaded under the instance monitor, so a write refreshes the cache and later
 * loads return it without reading preferences.
 */
package app.repository;

import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Stores the install id and auth token in SharedPreferences, or in memory when no
 * preferences are given. The token read from preferences is cached after the first load.
 */
public final class InstallationTokenStore {

    private static final String ID_KEY = "install_id";
    private static final String TOKEN_KEY = "token";

    public final SharedPreferences preferences;

    public final InMemoryStore fallbackStore = new InMemoryStore();

    // Cached read of the auth token; the loaded flag also caches a missing token.
    public volatile String cachedToken;

    /**
     * Set once cachedToken mirrors preferences; being volatile and re-checked inside the
     * synchronized block in loadToken, it lets loadToken run the preferences read just once.
     */
    public volatile boolean tokenLoaded;

    public InstallationTokenStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The install id is never cached, so removing it needs no cache update; commit writes
     * synchronously and its boolean result is ignored here.
     */
    public final void clearInstallId() {
        SharedPreferences prefs = this.preferences;
        if (prefs == null) {
            this.fallbackStore.setOrRemoveValue(ID_KEY, null);
            return;
        }
        prefs.edit().remove(ID_KEY).commit();
    }

    public final void saveToken(String token) {
        SharedPreferences prefs = this.preferences;
        if (prefs == null) {
            this.fallbackStore.setOrRemoveValue(TOKEN_KEY, token);
            return;
        }
        android.content.SharedPreferences.Editor editor = prefs.edit();
        if (token == null) {
            editor.remove(TOKEN_KEY);
        } else {
            editor.putString(TOKEN_KEY, token);
        }
        // If commit fails, re-reading preferences keeps the cache equal to what is actually stored
        // rather than the requested token; either way tokenLoaded becomes true so loadToken skips
        // its own read.
        synchronized (this) {
            boolean ok = editor.commit();
            if (ok) {
                this.cachedToken = token;
            } else {
                this.cachedToken = prefs.getString(TOKEN_KEY, null);
            }
            this.tokenLoaded = true;
        }
    }

    /**
     * The fallback path reads the map under its lock on every call, with no caching. Example on
     * the preferences path: the first call reads null, caches null with tokenLoaded true, and
     * later calls return null without touching preferences until saveToken runs.
     */
    public final String loadToken() {
        SharedPreferences prefs = this.preferences;
        if (prefs == null) {
            InMemoryStore store = this.fallbackStore;
            String token;
            synchronized (store.lock) {
                token = (String) ((HashMap) store.values).get(TOKEN_KEY);
            }
            return token;
        }
        if (!this.tokenLoaded) {
            synchronized (this) {
                if (!this.tokenLoaded) {
                    this.cachedToken = prefs.getString(TOKEN_KEY, null);
                    this.tokenLoaded = true;
                }
            }
        }
        return this.cachedToken;
    }

}
