package nl.adapty.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.onboarding.ArrivedThisMonth
import app.onboarding.Route
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric (`./run`) against the stub backend (or the server `-Dadapty.baseUrl` names), prints what is on screen and writes it to a PNG, then takes
 * commands on standard input until `quit` or the end of input:
 * `tap <text or tag>`, `hold <text or tag> [ms]` (a press and hold), `type <text or tag of a field> <text>`, `back`, `grant`/`deny` (the notification permission),
 * `wait <ms>`, `pick <file> [file…]` (the phone's picker, scanner or camera answers with those files), `mic <file.wav>` (what the
 * microphone hears), `screenshot [file]`, `quit`.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {
    @get:Rule(order = 0)
    val backend = StubBackendRule()

    @get:Rule(order = 1)
    val push = PushHostRule()

    // -Dadapty.signIn=<name>: start as a signed-in user whose case has an HSM route.
    @get:Rule(order = 2)
    val signedIn = SignedInRule(System.getProperty("adapty.signIn"))

    // `./run -Dadapty.case=<route>` (e.g. hsm): starts as a signed-in user whose case holds the onboarding's
    // facts for that route, arrived this month (CaseTest's caseOf).
    @get:Rule(order = 3)
    val seeded = System.getProperty("adapty.case")?.let { caseOf(Route.valueOf(it.uppercase()), ArrivedThisMonth) }
        ?: object : ExternalResource() {}

    @get:Rule(order = 4)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        val driver = ScreenDriver(rule)
        driver.settle()
        val png = File(System.getProperty("screen.png", "screen.png"))
        fun show() {
            println("---- screen ----\n" + driver.screen() + "\n---- (${driver.screenshot(png)}) ----")
            System.out.flush()
        }
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val (command, rest) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" }.trim() }
            try {
                when (command) {
                    "quit" -> return
                    "tap" -> driver.tap(rest)
                    "hold" -> rest.split(' ').let { driver.hold(it[0], it.getOrNull(1)?.toLongOrNull() ?: 2500) }
                    "type" -> rest.split(' ', limit = 2).let { driver.type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> driver.back()
                    "grant", "deny" -> driver.answerPermission(command == "grant")
                    "wait" -> driver.pause(rest.toLongOrNull() ?: 1000)
                    // The phone's picker, scanner or camera answers the app's request with these files.
                    "pick" -> driver.pick(rest.split(' ').filter { it.isNotEmpty() }.map { File(it) })
                    // The Google account picked in the stand-in sign-in sheet (stubs/credentials); "cancel" closes it.
                    "google" -> System.setProperty("stub.google.account", rest)
                    // What the stand-in microphone hears from now on (stubs/microphone): a 16-bit PCM WAV file.
                    "mic" -> System.setProperty("stub.microphone", File(rest).absolutePath)
                    "screenshot" -> if (rest.isNotEmpty()) println("wrote " + driver.screenshot(File(rest)))
                    else -> { println("unknown command: $command"); continue }
                }
            } catch (e: Throwable) {
                println("failed: ${e.message}")
            }
            show()
        }
    }
}

fun main() {
    val result = JUnitCore.runClasses(StartRunner::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
