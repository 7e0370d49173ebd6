package nl.adapty.app

import android.app.Application
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.repository.AdaptyRepository
import app.repository.InstallationTokenStore

/** The app's process-wide state: the Android application declared in the manifest, holding the one repository. */
class AdaptyApplication : Application() {
    /** True while the app shows the demo's sample data ("nl.adapty.app.demo", cleared on leaving it). */
    val demo: Boolean
        get() = getSharedPreferences("nl.adapty.app.demo", MODE_PRIVATE).getBoolean("active", false)

    lateinit var repository: AdaptyRepository
        private set

    override fun onCreate() {
        super.onCreate()
        repository = createRepository()
    }

    /**
     * Against the backend or, in the demo, the bundled fixtures with a token kept in the encrypted
     * "nl.adapty.app.demo-session" store (in memory where that store can't be made).
     */
    private fun createRepository(): AdaptyRepository {
        val demo = demo
        val preferences = if (demo) {
            runCatching {
                val key = MasterKey.Builder(this).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                EncryptedSharedPreferences.create(this, "nl.adapty.app.demo-session", key,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
            }.getOrNull()
        } else {
            getSharedPreferences("nl.adapty.app.session", MODE_PRIVATE)
        }
        val tokenStore = InstallationTokenStore(preferences)
        // The demo stands in for signing in ("Sign-in on Android comes soon"): its session starts signed in
        // to the sample case.
        if (demo && tokenStore.loadToken() == null) tokenStore.saveToken("demo")
        return AdaptyRepository(this, tokenStore, demo)
    }
}
