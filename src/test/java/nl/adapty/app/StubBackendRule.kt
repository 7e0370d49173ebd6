package nl.adapty.app

import org.junit.rules.ExternalResource
import stubs.backend.StubBackend

/**
 * Starts the stub backend on a free loopback port and points the app at it (the `adapty.baseUrl` setting),
 * unless `-Dadapty.baseUrl` was given, then the app keeps talking to that server.
 */
class StubBackendRule : ExternalResource() {
    private val given: String? = System.getProperty("adapty.baseUrl")
    var backend: StubBackend? = null
        private set

    val baseUrl: String get() = backend?.baseUrl ?: given!!

    override fun before() {
        if (given == null) {
            backend = StubBackend().start()
            System.setProperty("adapty.baseUrl", backend!!.baseUrl)
        }
    }

    override fun after() {
        backend?.stop()
        if (given == null) System.clearProperty("adapty.baseUrl")
    }
}
