package nl.adapty.app

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.io.File
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The host's part of a phone: reads the screen of the started [MainActivity] as text (texts, fields and
 * test tags), draws it to a PNG, and taps, types and goes back as a person would.
 */
class ScreenDriver(private val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {

    init {
        // This phone has no system credential service (as before Android 14), so Credential Manager
        // takes the provider the manifest names: the stand-in Google sign-in of stubs/credentials.
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability(android.content.Context.CREDENTIAL_SERVICE, false)
    }

    /** What the app last opened outside itself (an ACTION_VIEW or ACTION_DIAL intent's data). */
    var opened: String? = null

    /** One line a node that shows something: its texts, its field's content and its test tag. */
    fun screen(): String {
        rule.waitForIdle()
        val lines = mutableListOf<String>()
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { walk(it, 0, lines) }
        return lines.joinToString("\n")
    }

    private fun walk(node: SemanticsNode, depth: Int, lines: MutableList<String>) {
        val c = node.config
        val parts = mutableListOf<String>()
        c.getOrNull(SemanticsProperties.Text)?.forEach { parts += "\"$it\"" }
        c.getOrNull(SemanticsProperties.EditableText)?.let { parts += "field[$it]" }
        c.getOrNull(SemanticsProperties.ContentDescription)?.forEach { parts += "($it)" }
        c.getOrNull(SemanticsProperties.TestTag)?.let { parts += "#$it" }
        if (c.getOrNull(SemanticsProperties.Selected) == true) parts += "[selected]"
        c.getOrNull(SemanticsProperties.ToggleableState)?.let { parts += if (it == androidx.compose.ui.state.ToggleableState.On) "[on]" else "[off]" }
        if (c.contains(SemanticsProperties.Disabled)) parts += "[disabled]"
        if (parts.isNotEmpty()) lines += "  ".repeat(depth) + parts.joinToString(" ")
        node.children.forEach { walk(it, if (parts.isEmpty()) depth else depth + 1, lines) }
    }

    private fun find(target: String, field: Boolean = false): SemanticsNodeInteraction {
        val matchers = listOf(hasTestTag(target), hasText(target), hasText(target, substring = true, ignoreCase = true))
        // A control that comes with a server's reply (the tab's copy, a list) may show a moment after the screen rests.
        repeat(50) {
            for (m in matchers) {
                val nodes = rule.onAllNodes(if (field) m and hasSetTextAction() else m)
                if (nodes.fetchSemanticsNodes().isNotEmpty()) return nodes[0]
            }
            Thread.sleep(100)
            rule.waitForIdle()
        }
        throw IllegalArgumentException("nothing on screen shows \"$target\"")
    }

    fun tap(target: String) {
        val node = find(target)
        // As a user scrolls a row below the fold into view before tapping it (a node outside a scroll area stays put).
        runCatching { node.performScrollTo() }
        onRestart { node.performClick(); rule.waitForIdle() }
        settle()
    }

    /**
     * Runs [action]; when the app ends its process to restart (as leaving or entering the demo does), the
     * host does what a phone would: the application starts again and so does its activity.
     */
    private fun onRestart(action: () -> Unit) {
        registerLauncherEntry()
        val previous = System.getSecurityManager()
        System.setSecurityManager(ExitTrap)
        var restart = false
        try {
            action()
        } catch (e: Throwable) {
            if (generateSequence(e) { it.cause }.none { it.javaClass.name == ExitTrap.Exit::class.java.name }) throw e
            restart = true
        } finally {
            System.setSecurityManager(previous)
        }
        val started = Shadows.shadowOf(rule.activity).nextStartedActivity
        // A page or number the app opens outside itself (a browser, the dialer) is said, as a phone would show it.
        started?.dataString?.let { opened = it; println("phone opens $it") }
        if (restart || started?.flags?.and(Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && started?.component?.className == MainActivity::class.java.name) {
            rule.waitForIdle()
            rule.activity.application.onCreate()
            rule.activityRule.scenario.recreate()
            rule.waitForIdle()
        }
    }

    /** The phone's launcher knows the app's launcher activity, so the app can find its own restart intent. */
    private fun registerLauncherEntry() {
        val activity = rule.activity
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.packageName)
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = activity.packageName; name = MainActivity::class.java.name }
        }
        Shadows.shadowOf(activity.packageManager).addResolveInfoForIntent(launcher, info)
    }

    @Suppress("removal")
    private object ExitTrap : SecurityManager() {
        // A cancellation, so it ends the tap's coroutine without failing the composition that ran it.
        class Exit : java.util.concurrent.CancellationException("the app ended its process")

        override fun checkPermission(perm: java.security.Permission?) {}
        override fun checkPermission(perm: java.security.Permission?, context: Any?) {}
        override fun checkExit(status: Int) = throw Exit()
    }

    /** Waits, up to [millis], until the app's start flow is done and the screen stops changing. */
    fun settle(millis: Long = 8000) {
        val end = System.currentTimeMillis() + millis
        var last = ""
        // Counted in checks, not in time: a machine that stalls for a while gives the app's threads no more chances.
        var stableChecks = 0
        while (System.currentTimeMillis() < end) {
            pause(100)
            val now = screen()
            val repository = (rule.activity.application as AdaptyApplication).repository
            val calls = repository.api.httpClient.dispatcher
            // Still starting, a request on its way or waiting for its turn, or a reply still being read or decoded
            // on a coroutine worker: the screen may yet change.
            val busy = repository.starting.value || calls.runningCallsCount() + calls.queuedCallsCount() > 0 ||
                Thread.getAllStackTraces().keys.any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE }
            if (now != last || busy) { last = now; stableChecks = 0 }
            else if (++stableChecks >= 5) return
        }
    }

    private var answered: Any? = null

    /**
     * A permission, as a user gives or refuses it: the app's open prompt (the notification or microphone
     * permission) is answered; with none open, the notification permission is switched in the phone's settings
     * and the user returns to the app.
     */
    fun answerPermission(granted: Boolean) {
        val activity = rule.activity
        val request = Shadows.shadowOf(activity).lastRequestedPermission?.takeIf { it !== answered }
        val permission = request?.requestedPermissions?.firstOrNull() ?: Manifest.permission.POST_NOTIFICATIONS
        val app = Shadows.shadowOf(activity.application)
        if (granted) app.grantPermissions(permission) else app.denyPermissions(permission)
        if (permission == Manifest.permission.POST_NOTIFICATIONS) {
            Shadows.shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(granted)
        }
        if (request != null && permission in request.requestedPermissions) {
            answered = request
            val results = IntArray(request.requestedPermissions.size) {
                if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            }
            rule.runOnUiThread {
                // As the system's answer does, the request ends, so the app may ask again.
                org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
            }
        } else {
            rule.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
            rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        }
        settle()
    }

    /**
     * The phone's picker, scanner or camera answering the app's open request with [files], as a user picking
     * them: a camera preview gets the first picture itself, any other request the files' URIs.
     */
    fun pick(files: List<File>) {
        val activity = rule.activity
        val shadow = Shadows.shadowOf(activity)
        val request = shadow.nextStartedActivityForResult ?: error("the app asked for no file")
        val result = Intent()
        if (request.intent.action == MediaStore.ACTION_IMAGE_CAPTURE) {
            result.putExtra("data", files.first().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) })
        } else {
            val uris = files.map { Uri.fromFile(it.absoluteFile) }
            result.data = uris.first()
            result.clipData = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        rule.runOnUiThread { shadow.receiveResult(request.intent, Activity.RESULT_OK, result) }
        settle()
    }

    /** Presses [target] and keeps the finger down for [millis] before lifting it (a press-and-hold). */
    fun hold(target: String, millis: Long = 2500) {
        val node = find(target)
        runCatching { node.performScrollTo() }
        node.performTouchInput { down(center) }
        pause(millis)
        // The held control may have gone by then (what it started replaced it): the finger lifts all the same.
        runCatching { node.performTouchInput { up() } }
        settle()
    }

    fun type(target: String, text: String) { find(target, field = true).performTextInput(text); settle() }

    fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        settle()
    }

    /** Lets [millis] pass, for the app's own clock and for work off the main thread. */
    fun pause(millis: Long) {
        // Each step is 50 ms for the threads and 50 ms for the clocks, so a slow machine can't shorten the clocks' pause.
        repeat((millis / 50).toInt()) {
            Thread.sleep(50)
            rule.mainClock.advanceTimeBy(50)
            // The phone's own clock (SystemClock) runs on too: a recording's length is measured on it.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50))
        }
        rule.waitForIdle()
    }

    /** Draws the activity's window into [file] as a PNG. */
    fun screenshot(file: File): File {
        rule.waitForIdle()
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            // Dialogs and sheets are windows of their own: each is drawn over the activity where it sits.
            val windows = android.view.WindowManagerGlobal.getInstance()
            for (name in windows.viewRootNames) {
                val root = windows.getRootView(name)
                if (root === view || !root.isShown) continue
                val at = IntArray(2).also { root.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                root.draw(canvas)
                canvas.restore()
            }
            file.absoluteFile.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return file
    }
}
