package nl.adapty.app

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import app.repository.AdaptyRepository
import app.onboarding.AnswerType
import app.onboarding.ArrivedThisMonth
import app.onboarding.Route
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.rules.ExternalResource
import org.robolectric.util.ReflectionHelpers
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
        freshFrames()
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
 * Robolectric gives each test a new Choreographer and clock, but Compose's main dispatcher keeps the Choreographer
 * (and the pending-dispatch flags) of the sandbox's first test, so in a later test its frames could wait forever
 * ("Compose did not get idle"). Points it at this test's Choreographer, as a freshly started phone would have.
 */
private fun freshFrames() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val choreographer = Choreographer.getInstance()
    ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
    ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", choreographer)
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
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
