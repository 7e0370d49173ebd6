package nl.adapty.app

import androidx.test.core.app.ApplicationProvider
import app.repository.AdaptyRepository
import app.onboarding.AnswerType
import app.onboarding.ArrivedThisMonth
import app.onboarding.Route
import kotlinx.coroutines.runBlocking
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

/**
 * A user signed in with stub-google-<name> whose case holds the onboarding's facts for [route] and [arrival]
 * (by default an HSM route arrived this month; ./run's with -Dadapty.signIn=<name>), then [then] runs with the
 * repository, all before the activity starts; none when name is null.
 */
class SignedInRule(
    private val name: String?,
    private val route: Route = Route.HSM,
    private val arrival: AnswerType? = ArrivedThisMonth,
    private val then: suspend AdaptyRepository.() -> Unit = {},
) : ExternalResource() {
    override fun before() {
        if (name == null) return
        runBlocking {
            val repository = ApplicationProvider.getApplicationContext<AdaptyApplication>().repository
            repository.createAnonymousSession()
            repository.signInWithGoogle("stub-google-$name", true, null)
            val onboarding = repository.onboarding
            onboarding.answersFlow.value = onboarding.getAnswers().copy(route = route, arrival = arrival)
            repository.submitFacts(onboarding.buildFactsRequest())
            repository.then()
        }
    }
}
