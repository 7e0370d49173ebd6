/*
 * Drives the repository end to end against a stub backend under Robolectric, and finds the stub
 * through the "adapty.baseUrl" system property, which setup sets and teardown clears. Each test
 * builds fresh repositories over the same "session" shared preferences, so a token saved by one
 * instance is the token the next instance's start() finds; this is how the tests model an app
 * restart. The onboarded helper fills in route and arrival and submits the facts built from them,
 * after which the case has items. The tests cover session creation, resuming, month ranges, the
 * offline cache, a rejected token, a retried post and one call per endpoint family.
 */
package app.repository

import androidx.test.core.app.ApplicationProvider
import app.network.Endpoint
import app.onboarding.ArrivedThisMonth
import app.onboarding.NavTarget
import app.onboarding.Route
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import nl.adapty.app.AdaptyApplication
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.StubBackend

/** The repository against the stub backend, as the app's screens use it. */
@RunWith(RobolectricTestRunner::class)
class AdaptyRepositoryTest {
    /**
     * A new stub for each test, started before it and stopped after it.
     */
    private lateinit var backend: StubBackend
    /**
     * Read on each access, so it is always the application Robolectric set up for the current
     * test.
     */
    private val app: AdaptyApplication get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        backend = StubBackend().start()
        // Set after start() so the URL carries the port the stub was bound to; the offline test
        // rewrites this property to move repositories between the stub and a closed port.
        System.setProperty("adapty.baseUrl", backend.baseUrl)
    }

    @After
    fun stopBackend() {
        backend.stop()
        // Cleared so the URL does not leak into other test classes in the same JVM.
        System.clearProperty("adapty.baseUrl")
    }

    /**
     * Mode 0 is a private preferences file that outlives each repository within a test, so a
     * second instance sees the token the first one stored.
     */
    private fun repository() =
        AdaptyRepository(app, InstallationTokenStore(app.getSharedPreferences("session", 0)), false)

    /**
     * copy keeps any answers already given and changes only route and arrival; runBlocking lets a
     * plain helper call the suspending submit.
     */
    private fun onboarded(repo: AdaptyRepository) = runBlocking {
        repo.onboarding.answersFlow.value = repo.onboarding.getAnswers().copy(route = Route.HSM, arrival = ArrivedThisMonth)
        repo.submitFacts(repo.onboarding.buildFactsRequest())
    }

    @Test
    fun newUserGetsAnAnonymousSessionAndTheOnboarding() = runBlocking {
        val repo = repository()
        // A fresh install: start() creates and stores a token, lands on the onboarding and records
        // no start error.
        repo.start()
        assertNotNull(repo.tokenStore.loadToken())
        assertEquals(AuthState.ONBOARDING, repo.screenState.value)
        assertNull(repo.startError.value)
    }

    @Test
    fun storedTokenLoadsTheCaseAndContinuesTheOnboarding() = runBlocking {
        // The first start makes the session; the second, with the stored token, loads a case but
        // resumes at the route step because no facts were sent yet.
        repository().start()
        val repo = repository()
        repo.start()
        assertNotNull(repo.currentCase())
        assertEquals(listOf(NavTarget.ROUTE), repo.onboarding.stepHistory.toList())
        onboarded(repo)
        // After the facts are submitted, a third instance resumes at plan then save, and its step
        // counter equals the case revision.
        val again = repository()
        again.start()
        assertTrue(again.currentCase()!!.groups.flatten().isNotEmpty())
        assertEquals(listOf(NavTarget.PLAN, NavTarget.SAVE), again.onboarding.stepHistory.toList())
        assertEquals(again.currentCase()!!.caseSummary.revision, again.onboarding.stepCounter.intValue)
    }

    @Test
    fun anArrivalThisMonthIsSentAsThisMonth() = runBlocking {
        val repo = repository()
        repo.start()
        onboarded(repo)
        val arrival = repo.currentCase()!!.facts.first { it.key == "arrival_date" }
        // Whatever the month's length, first-of-month plus one month minus one day is its last
        // day, e.g. the 1st to the 30th in a 30-day month.
        val firstOfMonth = java.time.LocalDate.now().withDayOfMonth(1)
        assertEquals(firstOfMonth.toString(), arrival.rangeStart.toString())
        assertEquals(firstOfMonth.plusMonths(1).minusDays(1).toString(), arrival.rangeEnd.toString())
    }

    @Test
    fun unreachableServerShowsTheCachedCaseElseSaysSo() = runBlocking {
        val live = repository()
        live.start()
        // Port 0 takes a free port and use closes it at once, so connections to it are refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("adapty.baseUrl", "http://127.0.0.1:$closedPort/v1")
        val offline = repository()
        offline.start()
        // Nothing is cached yet, so an unreachable server shows the error text.
        assertEquals(
            "Exampla could not reach the server. Check your connection, then try again.",
            offline.startError.value,
        )
        // Back on the stub, the live repository refreshes, so the cache holds a case for the next
        // offline start.
        System.setProperty("adapty.baseUrl", backend.baseUrl)
        live.refreshCase()
        System.setProperty("adapty.baseUrl", "http://127.0.0.1:$closedPort/v1")
        val cached = repository()
        cached.start()
        // Offline again, start() shows the cached case with the time it was written instead of an
        // error.
        assertNull(cached.startError.value)
        assertEquals(live.currentCase(), cached.currentCase())
        assertNotNull(cached.cachedAt.value)
    }

    @Test
    fun invalidTokenIsForgottenAndSignsOut() = runBlocking {
        val repo = repository()
        // The stub rejects this token: the refresh forgets it and asks the user to sign in again.
        repo.tokenStore.saveToken("not-a-token")
        repo.refreshCase()
        assertNull(repo.tokenStore.loadToken())
        assertEquals("Sign in again", repo.statusMessage.value)
    }

    @Test
    fun aRetriedPostWithItsKeyGetsTheFirstAnswer() = runBlocking {
        val repo = repository()
        repo.start()
        val body = """{"anchor_kind":"case","language":"en"}""".toByteArray()
        // The same Endpoint, with the same fourth argument as its key, is sent twice: the second
        // send returns byte for byte the first reply, and only one conversation exists.
        val post = Endpoint("POST", "conversations", body, "7E57AB1E-0000-4000-8000-000000000001")
        val first = repo.api.send(post)
        assertArrayEquals(first, repo.api.send(post))
        assertEquals(1, repo.conversations().size)
    }

    @Test
    fun eachFamilyOfEndpointsAnswers() = runBlocking {
        val repo = repository()
        repo.start()
        onboarded(repo)
        val conversation = repo.startConversation()
        repo.sendMessage(conversation.id, "Do I need health insurance?", arrayListOf())
        // The stand-in's reply is still being written on the first read, there on the next.
        assertTrue(repo.messages(conversation.id).any { it.role != "user" && it.isAwaitingReply })
        val messages = repo.messages(conversation.id)
        assertTrue(messages.any { it.role != "user" && it.text!!.contains("health insurance") })
        repo.setConsent("health", true)
        assertEquals(setOf("health"), repo.consentCategories())
        assertEquals("all", repo.requestExport("all").include)
        assertEquals(1, repo.exports().size)
        assertNotNull(repo.reminders())
        assertTrue(repo.documents(null).isEmpty())
        assertTrue(repo.knownFacts().facts.isNotEmpty())
        assertNotNull(repo.agent().name)
        assertTrue(repo.appCopy().me.isNotEmpty())
        // caseRevision() agrees with the revision in the loaded case's summary.
        assertEquals(repo.currentCase()!!.caseSummary.revision, repo.caseRevision())
        val item = repo.currentCase()!!.groups.flatten().first()
        // Completing the first item moves it into the done group, matched by obligationId.
        repo.completeItem(item)
        assertTrue(repo.currentCase()!!.groups.done.any { it.obligationId == item.obligationId })
    }
}
