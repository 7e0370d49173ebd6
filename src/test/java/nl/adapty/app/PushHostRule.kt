package nl.adapty.app

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows
import stubs.fcm.FcmStandIn

/**
 * The phone's push side before the app starts: Firebase with the FCM stand-in (stubs/fcm), and notifications off,
 * as on a fresh install from Android 13 until the user grants them (ScreenDriver.answerPermission).
 */
class PushHostRule : ExternalResource() {
    override fun before() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        FcmStandIn.install(app)
        Shadows.shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
    }
}
