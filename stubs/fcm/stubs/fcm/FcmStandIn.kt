// A stand-in for Firebase Cloud Messaging's token service, not the real one: on a phone, Google Play services and
// the app's Firebase project (set up by the merged manifest and google-services) issue the install's FCM token.
// Neither exists here, so this sets Firebase up with stand-in options and gives Firebase Messaging an instance-id
// service that issues tokens "stub-fcm-<uuid>" itself. The app's own code then runs unchanged:
// FirebaseMessaging.getInstance().token, PushManager and its POST devices.
package stubs.fcm

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows

/** This install's instance id and FCM token: one token until it is deleted or rotated, then a new one. */
class StandInInstanceId : FirebaseInstanceIdInternal {
    private val installId = UUID.randomUUID().toString()
    private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()
    private var current: String? = null

    override fun getId(): String = installId

    @Synchronized
    override fun getToken(): String = current ?: "stub-fcm-${UUID.randomUUID()}".also { current = it }

    override fun getTokenTask(): Task<String> = Tasks.forResult(token)

    @Synchronized
    override fun deleteToken(senderId: String, scope: String) {
        current = null
    }

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners.add(listener)
    }

    /** FCM replaces a token now and then: the install gets a new one and the listeners hear of it. */
    fun rotate(): String {
        val token = synchronized(this) { current = null; getToken() }
        listeners.forEach { it.onNewToken(token) }
        return token
    }
}

/** Registers the stand-in instance-id service with Firebase's components, as firebase-iid's registrar would. */
class StandInRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(Component.of(FcmStandIn.instanceId, FirebaseInstanceIdInternal::class.java))
}

object FcmStandIn {
    var instanceId = StandInInstanceId()
        private set

    /**
     * Sets Firebase up for [app] as a phone's installed app has it: the component registrars its merged manifest
     * names (messaging, installations and the stand-in's), and a default FirebaseApp with stand-in options.
     * Each call starts a fresh install (a new instance id, no token yet).
     */
    fun install(app: Application) {
        instanceId = StandInInstanceId()
        val registrars = Bundle()
        for (name in listOf("com.google.firebase.messaging.FirebaseMessagingRegistrar",
            "com.google.firebase.installations.FirebaseInstallationsRegistrar", StandInRegistrar::class.java.name)) {
            registrars.putString("com.google.firebase.components:$name", "com.google.firebase.components.ComponentRegistrar")
        }
        val service = ServiceInfo().apply {
            packageName = app.packageName
            name = ComponentDiscoveryService::class.java.name
            applicationInfo = app.applicationInfo
            metaData = registrars
        }
        Shadows.shadowOf(app.packageManager).addOrUpdateService(service)
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId("1:1000:android:0000").setApiKey("stand-in").setProjectId("stand-in").setGcmSenderId("1000")
            .build())
    }
}
