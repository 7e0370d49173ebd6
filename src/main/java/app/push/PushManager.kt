/*
 * Registers this device's push token with the backend and keeps a local record of what was last
 * sent. savePermission stores the user's answer and, on a grant, fetches a token and passes it to
 * postToken. refreshToken and postTokenIfChanged repost only when notifications are allowed and
 * the token changed or was cleared on the server later. postToken records the token and send time
 * in shared preferences, which the change check then reads.
 */
package app.push

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import app.network.ApiClient
import app.network.Endpoint
import app.network.ApiRequests
import app.network.UuidUtils
import app.repository.AdaptyRepository as AppRepository
import auth.ApnsEnv
import auth.DeviceRequest
import auth.Permission
import com.google.firebase.messaging.FirebaseMessaging
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

object PushManager {
    /**
     * While null, fetchToken returns null without asking for a token.
     */
    @Volatile
    var messaging: FirebaseMessaging? = null

    val environment: ApnsEnv = ApnsEnv.PRODUCTION

    /**
     * Does nothing unless the token store already holds a token; every request is sent with
     * ApnsEnv.PRODUCTION and a fresh random key.
     */
    suspend fun postToken(context: AppRepository, token: String?, permission: Permission) {
        if (context.tokenStore.loadToken() == null) return
        val request = DeviceRequest(context.getDeviceInfo(), environment, permission, token)
        try {
            val client = context.apiClient
            val key = UuidUtils.randomId()
            var body: ByteArray? = null
            // An encoding failure still posts the request, just without a body.
            try {
                body = ApiRequests.serialize(DeviceRequest.serializer(), request)
            } catch (exc: Exception) {
            }
            val done: Endpoint = Endpoint("POST", "devices", body, key)
            client.send(done)
            // A null token still posts the device and permission, but it returns here before the
            // preferences write, so only real tokens are recorded.
            if (token == null) return
        } catch (exc: CancellationException) {
            throw exc
        } catch (exc: Exception) {
            // Registration is best-effort; failures are dropped silently.
            return
        }
        getPreferences(context.getContext()).edit().putString("fcm_token_posted", token).putLong("fcm_token_posted_at", System.currentTimeMillis()).apply()
    }

    suspend fun savePermission(context: AppRepository, permission: Permission) {
        getPreferences(context.getContext()).edit().putString("permission_answer", permission.value).apply()
        // Only a granted answer triggers a token fetch; any other answer posts with a null token.
        val it: String? = if (permission == Permission.GRANTED) fetchToken() else null
        postToken(context, it, permission)
    }

    suspend fun postTokenIfChanged(context: AppRepository, token: String) {
        if (isPermissionGranted(context)) {
            val prefs = getPreferences(context.getContext())
            val posttime = prefs.getLong("fcm_token_posted_at", -1L)
            // The -1 default means nothing was recorded; it becomes null, which the check below
            // treats as Instant.MIN, so any server clear time counts as newer.
            val posttime2 = if (posttime < 0L) null else posttime
            val it: Instant? = if (posttime2 != null) java.time.Instant.ofEpochMilli(posttime2) else null
            val plan = context.getPlan()
            val temp: Instant? = plan?.account?.apnsTokenClearedAt
            val prefs2 = prefs.getString("fcm_token_posted", null)
            // Repost when the token changed or was cleared on the server after the last post.
            if (prefs2 != token || (temp != null && temp.isAfter(it ?: java.time.Instant.MIN))) {
                postToken(context, token, Permission.GRANTED)
            }
        }
    }

    suspend fun refreshToken(context: AppRepository) {
        if (!isPermissionGranted(context)) return
        val it = fetchToken()
        if (it == null) return
        postTokenIfChanged(context, it)
    }

    suspend fun fetchToken(): String? {
        messaging ?: return null
        try {
            // Waits at most 10 seconds; a timeout yields null like a failure does.
            return withTimeoutOrNull(10000L) { messaging?.token?.await() }
        } catch (exc: CancellationException) {
            throw exc
        } catch (exc: Exception) {
            Log.w("SamplePush", "No push token", exc)
            return null
        }
    }

    fun isPermissionGranted(context: AppRepository): Boolean {
        val service = context.getContext().getSystemService(NotificationManager::class.java)
        val enabled = service != null && service.areNotificationsEnabled()
        val pref = getPreferences(context.getContext()).getString("permission_answer", null)
        // On API 33 and later the system switch alone decides; earlier versions also need the
        // stored answer "granted". Example: notifications enabled on API 31 with no stored answer
        // gives false.
        return enabled && (Build.VERSION.SDK_INT >= 33 || pref == "granted")
    }

    fun getPreferences(context: Context): SharedPreferences {
        val tmp = context.getSharedPreferences("nl.adapty.app.push", 0)
        return tmp
    }
}
