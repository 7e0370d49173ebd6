/*
 * Holds the session's case, consent and screen state as Compose state objects, and wraps the
 * backend endpoints the screens call as suspend functions over one ApiClient. Many writes send a
 * request and then call refreshCase, which fetches the case, puts it into state, writes it to the
 * local disk cache and recounts open items. Changes to consent, memory, documents or conversations
 * clear that disk cache instead. The case and consent loaders drop any response that arrives after
 * clearSession has bumped generation, so a sign-out during a request cannot bring back the old
 * session's data. At launch, start either creates an anonymous session, restores a linked account
 * or resumes onboarding. signOut and resetAnonymousSession tear down the token, install id, caches
 * and shared singletons.
 */
package app.repository

import actions.AnswerRequests
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import android.os.LocaleList
import android.util.Log
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.network.ApiClient
import app.network.ApiError as ApiException
import app.network.ApiRequests
import app.network.UuidUtils
import app.network.Endpoint as ApiRequest
import cache.LocalCache
import chat.ConversationStore
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import fixtures.FixtureGateway
import interview.InterviewSession
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.models.Activity as ActivityPage
import app.models.AgentSummary as Agent
import app.models.AgentActivityPage as AgentActivity
import app.models.AnonResponse as AnonymousSession
import app.models.MeCopy as AppCopy
import app.models.AgentApprovalsPage as Approvals
import app.models.AuthResponse
import app.models.Plan as ClientCase
import app.models.ConsentStates as ConsentResponse
import app.models.ConsentWrite as ConsentUpdate
import app.models.ChatCopy
import app.models.Conversation
import app.models.ConversationList
import app.models.LetterDocument as Document
import app.models.ExportJob
import app.models.ExportList
import app.models.Knows as KnownFacts
import app.models.MessageList
import app.models.ProposalList
import app.models.UpcomingReminders as ReminderList
import app.models.ReminderWindowResponse as ReminderWindow
import app.models.AskAccepted as SentMessage
import model.ServerConfig
import app.models.Item as TaskItem
import app.models.Transcript as Transcription
import nl.adapty.app.AdaptyApplication
import app.onboarding.FactsBatchRequest as FactsUpdate
import app.onboarding.OnboardingAnswer
import app.onboarding.NavTarget as OnboardingStep
import auth.AnonRequest as AnonymousSessionRequest
import auth.DeviceFields as DeviceInfo
import auth.GoogleAuthRequest as GoogleSignInRequest
import auth.Nonce
import auth.Permission
import auth.ReminderWindowRequest
import app.push.PushManager as PushPreferences
import app.session.BackgroundLoadJob
import sync.SyncQueue
import util.AppStorage
import util.CaseDiff
import app.codec.TodayProvider as Dates
import app.models.ItemStatus
import app.repository.DocumentsPage as DocumentList
import app.repository.AuthState as AppStage
import app.repository.Tab as HomeTab

/**
 * Built from the application, the token store the client is given, and a flag that passes the
 * fixture gateway to the HTTP client instead of an empty array.
 */
class AdaptyRepository(
    application: AdaptyApplication,
    val tokenStore: InstallationTokenStore,
    val useFixtures: Boolean,
) {
    /**
     * ensurePlanLoaded waits on this load before it falls back to the stored case; nothing in this
     * class assigns it, so whoever starts such a load must set it.
     */
    var pendingLoad: Deferred<*>? = null
    /**
     * Once fetched, the config is kept for the repository's lifetime; nothing here clears it,
     * signOut included.
     */
    var cachedConfig: ServerConfig? = null
    /**
     * The in-flight config request that concurrent serverConfig callers share; it is null whenever
     * no load is running.
     */
    var configLoad: Deferred<ServerConfig>? = null
    /**
     * Holds the result of the first successful appCopy call; it is never reset here, so a later
     * language change or sign-out still gets that first response.
     */
    var cachedCopy: AppCopy? = null

    // Bumped whenever the session is cleared so that responses from an older session are dropped.
    var generation = 0

    /**
     * With SupervisorJob, one failing child such as a config or consent load does not cancel the
     * others. Main.immediate runs launched work at once when the caller is already on the main
     * thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @get:JvmName("appContext")
    val context: Context = application.applicationContext
    /**
     * Filled by refreshCase, applyCase and loadCachedCase; signOut and resetAnonymousSession set
     * it back to null.
     */
    val caseState = mutableStateOf<ClientCase?>(null)
    /**
     * Holds the local cache's save time while the shown case comes from disk. A live refresh or a
     * cache invalidation sets it to null, so a non-null value means stored data is on screen.
     */
    val cachedAt = mutableStateOf<Long?>(null)
    /**
     * Counts the items across all groups whose progress is not DONE, recomputed on each successful
     * refreshCase.
     */
    val openItemCount = mutableIntStateOf(0)
    val screenState = mutableStateOf(AppStage.ONBOARDING)
    /**
     * applyCase replaces it with the count of items in needsYou; refreshCase and signOut replace
     * it with an error or a prompt.
     */
    val statusMessage = mutableStateOf("Loading your case\u2026")
    val caseTabState = mutableStateOf(HomeTab.CASE)
    val selectedItems = mutableStateOf<List<Any>>(emptyList())
    val refreshing = mutableStateOf(false)
    val sending = mutableStateOf(false)
    val changeSummary = mutableStateOf<String?>(null)
    val draftAnswers = mutableStateOf<Map<String, String>>(emptyMap())
    val consents = mutableStateOf<Set<String>>(emptySet())
    /**
     * The capacity is one eighth of the maximum heap that Runtime reports. Decoded document images
     * are kept by id, and clearSession and deleteDocument evict them.
     */
    val imageCache = BitmapLruCache((Runtime.getRuntime().maxMemory() / 8).toInt())
    val onboarding = QuestionnaireState()
    val localCache = LocalCache(application)
    val settings: SharedPreferences = application.getSharedPreferences("nl.adapty.app.settings", Context.MODE_PRIVATE)
    /**
     * Sent with the install id and OS release in every deviceInfo.
     */
    val appVersion = "android-0.1.644"
    /**
     * The session manager, called when the backend rejects the token, signs out.
     */
    val api = ApiClient(
        tokenStore,
        if (useFixtures) ApiRequests.createHttpClient(arrayOf(FixtureGateway)) else ApiRequests.createHttpClient(emptyArray()),
        { signOut() },
    )
    /**
     * Each time the queue invokes its callback, the disk copy of the case is dropped; the
     * callback's argument is ignored.
     */
    val syncQueue = SyncQueue(api) { _ -> invalidateCache() }
    /**
     * start sets this to true on entry and back to false in its finally block; startError holds
     * the message start leaves when it cannot finish.
     */
    val starting = mutableStateOf(true)
    val startError = mutableStateOf<String?>(null)

    // The names the screens reach these by.
    val apiClient: ApiClient get() = api
    val reminderScheduler: QuestionnaireState get() = onboarding
    val pendingRoutes = mutableStateOf<List<String>>(emptyList())

    fun getContext(): Context = context

    fun getPlan(): ClientCase? = currentCase()

    fun getDeviceInfo(): DeviceInfo = deviceInfo()

    suspend fun approvals(): Approvals =
        api.request(ApiRequest("GET", "agent/approvals"), Approvals.serializer())

    /**
     * Opens a conversation anchored to the case by default, or to a document or obligation when
     * those ids are given. Absent ids are left out of the JSON body, and language is always sent
     * as en, not the device language.
     */
    suspend fun startConversation(
        anchorKind: String = "case",
        documentId: UUID? = null,
        obligationId: UUID? = null,
    ): Conversation {
        val idempotencyKey = UuidUtils.randomId()
        val body = mutableMapOf<String, JsonElement>("anchor_kind" to JsonPrimitive(anchorKind))
        if (documentId != null) {
            body["document_id"] = JsonPrimitive(documentId.toString())
        }
        if (obligationId != null) {
            body["obligation_id"] = JsonPrimitive(obligationId.toString())
        }
        body["language"] = JsonPrimitive("en")
        val bytes = ApiRequests.copyJsonElement(JsonObject(body)).toString().toByteArray(Charsets.UTF_8)
        return api.request(ApiRequest("POST", "conversations", bytes, idempotencyKey), Conversation.serializer())
    }

    /**
     * Drops the disk copy of the case only when the delete succeeded; any error thrown while
     * sending yields false.
     */
    suspend fun deleteMemory(id: UUID): Boolean {
        val deleted = runCatching {
            val idempotencyKey = UuidUtils.randomId()
            api.send(ApiRequest("DELETE", "memory/$id", idempotencyKey = idempotencyKey))
        }.isSuccess
        if (deleted) {
            invalidateCache()
        }
        return deleted
    }

    fun consentCategories(): Set<String> = consents.value

    /**
     * Counts months from the arrival_date fact's start, with the arrival month counted as the
     * first. Example: arrival on the 15th and today on the 10th two months later gives a between
     * of 1, because the second month is not complete, so the result is 2. Returns null when there
     * is no case, no such fact or no start date; an arrival in the future is clamped to 1.
     */
    fun monthsSinceArrival(): Int? {
        val facts = currentCase()?.facts ?: return null
        val arrival = facts.firstOrNull { it.key == "arrival_date" } ?: return null
        val date = arrival.rangeStart ?: return null
        val today = Dates.today()
        return maxOf(
            ChronoUnit.MONTHS.between(
                LocalDate.of(date.year, date.monthNumber, date.dayOfMonth),
                LocalDate.of(today.year, today.monthNumber, today.dayOfMonth),
            ).toInt() + 1,
            1,
        )
    }

    fun currentCase(): ClientCase? = caseState.value

    /**
     * The language parameter comes from currentLanguage, so it is only ever nl or en.
     */
    suspend fun knownFacts(): KnownFacts =
        api.request(ApiRequest("GET", "me/knows?language=" + currentLanguage()), KnownFacts.serializer())

    /**
     * Exchanges a Google ID token for an app token, stores that token, then loads the case.
     * createIfMissing and the nonce's raw value are passed through; an API error from the exchange
     * propagates before anything is stored.
     */
    suspend fun signInWithGoogle(idToken: String, createIfMissing: Boolean, nonce: Nonce?) {
        val body = GoogleSignInRequest(idToken, createIfMissing, deviceInfo(), nonce?.raw)
        val idempotencyKey = UuidUtils.randomId()
        // If serialization fails, the request is sent with a null body instead of throwing here.
        val bytes = try {
            ApiRequests.serialize(GoogleSignInRequest.serializer(), body)
        } catch (error: Exception) {
            null
        }
        val auth = api.request(ApiRequest("POST", "auth/google", bytes, idempotencyKey), AuthResponse.serializer())
        // Saved before refreshCase, so the case fetch only starts once the new token is in the
        // store.
        tokenStore.saveToken(auth.token)
        refreshCase()
    }

    /**
     * On success, publishes the case to state, writes it to disk, marks the data as live and
     * recounts open items. Apart from cancellation, no error escapes: each one becomes a status
     * message or a sign-out.
     */
    suspend fun refreshCase() {
        // Captured before the request; if clearSession runs meanwhile, the fetched case belongs to
        // the old session and is dropped.
        val current = generation
        try {
            val case = api.request(ApiRequest("GET", "case"), ClientCase.serializer())
            if (current != generation) return
            applyCase(case)
            // Only the disk write moves to the IO dispatcher; the state updates around it stay on
            // the caller's context.
            withContext(Dispatchers.IO) { localCache.write(case) }
            // Reset because the case on screen is now the live one, not the disk copy.
            cachedAt.value = null
            lastRefreshTime.value = System.currentTimeMillis()
            openItemCount.intValue = case.groups.flatten().count { it.progress != ItemStatus.DONE }
        } catch (error: ApiException) {
            // Only these two codes with status 401 end the session; any other 401 just sets the
            // generic unreachable message.
            if (error.status == 401 && (error.code == "token_revoked" || error.code == "invalid_token")) {
                signOut()
            } else if (error.status == 503 && error.code == "rules_unpublished") {
                setStatusMessage("Exampla is being updated; your plan is unchanged")
            } else {
                setStatusMessage("Exampla could not reach the server")
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            setStatusMessage("Exampla could not reach the server")
        }
    }

    /**
     * Reads the granted consent categories. A failed request leaves an empty set; a success always
     * drops the disk copy of the case, unlike refreshConsent.
     */
    suspend fun loadConsent() {
        val current = generation
        val response = try {
            api.request(ApiRequest("GET", "me/consent"), ConsentResponse.serializer())
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
        // The result is dropped if the session was cleared during the request.
        if (current != generation) return
        if (response == null) {
            consents.value = emptySet()
            return
        }
        consents.value = response.grantedCategories
        invalidateCache()
    }

    /**
     * Shows the disk copy only when nothing is in memory, so a live case is never replaced by a
     * stored one.
     */
    suspend fun loadCachedCase() {
        if (currentCase() != null) return
        // read returns the stored case paired with its save time; the case is null when nothing is
        // stored.
        val (cached, savedAt) = withContext(Dispatchers.IO) { localCache.read() }
        if (cached != null) {
            caseState.value = cached
            cachedAt.value = savedAt
        }
    }

    /**
     * The first call fetches copy in the current language and keeps it; later calls return that
     * copy without a request, whatever the language is by then.
     */
    suspend fun appCopy(): AppCopy {
        cachedCopy?.let { return it }
        val copy = api.request(ApiRequest("GET", "copy/me?language=" + currentLanguage()), AppCopy.serializer())
        cachedCopy = copy
        return copy
    }

    suspend fun media() =
        api.request(ApiRequest("GET", "media"), DocumentList.serializer()).documents

    suspend fun messages(conversationId: UUID) =
        api.request(ApiRequest("GET", "conversations/$conversationId/messages"), MessageList.serializer()).messages

    /**
     * True when the pause request succeeded; the case is not reloaded afterwards.
     */
    suspend fun pause(): Boolean =
        runCatching {
            val idempotencyKey = UuidUtils.randomId()
            api.send(ApiRequest("POST", "me/pause", idempotencyKey = idempotencyKey))
        }.isSuccess

    /**
     * Works like loadConsent, but drops the disk cache only when the granted set differs from the
     * one in state. Granted {a, b} against a held {a, b} keeps the cache; {a} against {a, b}
     * clears it.
     */
    suspend fun refreshConsent() {
        val current = generation
        val response = try {
            api.request(ApiRequest("GET", "me/consent"), ConsentResponse.serializer())
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }
        if (current != generation) return
        if (response == null) {
            consents.value = emptySet()
            return
        }
        // Compared before the assignment below, because afterwards consentCategories already
        // returns the new set.
        val unchanged = response.grantedCategories == consentCategories()
        consents.value = response.grantedCategories
        if (!unchanged) {
            invalidateCache()
        }
    }

    /**
     * Items without an obligationId are ignored. Otherwise the dismiss is sent without a reason
     * and any failure is swallowed; the case is refreshed either way, so the screen shows what the
     * server holds.
     */
    suspend fun dismissItem(item: TaskItem) {
        val id = item.obligationId ?: return
        runCatching { api.send(ApiClient.dismissTaskRequest(id, null)) }
        refreshCase()
    }

    /**
     * Tears down per-session state outside the token store: cached images, push records,
     * notifications, the chat and interview singletons, and app storage. signOut and
     * resetAnonymousSession both call it.
     */
    fun clearSession() {
        // Incremented first, so requests already in flight see a changed generation and discard
        // their results.
        generation++
        imageCache.evictAll()
        // Removes the record that the push token was posted, and when.
        PushPreferences.getPreferences(context).edit()
            .remove("fcm_token_posted")
            .remove("fcm_token_posted_at")
            .apply()
        // Cancels this app's notifications; getSystemService can return null, hence the safe call.
        context.getSystemService(NotificationManager::class.java)?.cancelAll()
        // FirebaseMessaging.getInstance fails when no Firebase app is initialized, so the check
        // and runCatching keep a missing setup from stopping the rest of the teardown.
        runCatching {
            if (FirebaseApp.getApps(context).isNotEmpty()) {
                FirebaseMessaging.getInstance().deleteToken()
            }
        }
        ConversationStore.messages.clear()
        ConversationStore.activeConversationId = null
        for (thread in ConversationStore.threads.values) {
            // Iterates a copy of the job list, so the loop does not depend on the list staying
            // unchanged while its jobs are cancelled.
            for (job in thread.jobs.toList()) {
                job.cancel()
            }
            thread.messages.clear()
            thread.draft.value = null
        }
        ConversationStore.threads.clear()
        // The interview counter is bumped before its running job is cancelled; then every
        // interview field is reset to its empty value.
        InterviewSession.generation++
        InterviewSession.job?.cancel()
        InterviewSession.job = null
        InterviewSession.setListening(false)
        InterviewSession.question.value = null
        InterviewSession.answer.value = null
        InterviewSession.setDraft(null)
        InterviewSession.setPrompt(null)
        InterviewSession.transcript.value = null
        InterviewSession.error.value = null
        AppStorage.clear(context)
    }

    /**
     * Bytes that do not decode are ignored; a decoded image replaces any image cached under the
     * same id.
     */
    fun cacheImage(jpeg: ByteArray, id: UUID) {
        val image = decodeImage(jpeg) ?: return
        imageCache.put(id, image)
    }

    /**
     * Starts an export of the parts named by include and returns the job as the server created it;
     * export(id) reads it again by id.
     */
    suspend fun requestExport(include: String): ExportJob {
        val idempotencyKey = UuidUtils.randomId()
        val body = mapOf("include" to JsonPrimitive(include))
        val bytes = ApiRequests.copyJsonElement(JsonObject(body)).toString().toByteArray(Charsets.UTF_8)
        return api.request(ApiRequest("POST", "exports", bytes, idempotencyKey), ExportJob.serializer())
    }

    /**
     * Reloads the case only when the reopen succeeded, and returns whether it did.
     */
    suspend fun reopenItem(id: UUID): Boolean {
        val reopened = runCatching { api.send(ApiClient.reopenTaskRequest(id)) }.isSuccess
        if (reopened) {
            refreshCase()
        }
        return reopened
    }

    // Returns a message to show when the edit failed, or null once it has been saved.
    suspend fun applyEdit(request: ApiRequest, before: ClientCase?): String? {
        try {
            api.send(request)
        } catch (error: ApiException) {
            // Shows the server's message when it has one; an empty message falls back to the
            // generic text.
            return error.message.ifEmpty { "That did not save. Try again." }
        } catch (error: Exception) {
            return "That did not save. Try again."
        }
        refreshCase()
        changeSummary.value = CaseDiff.describe(before, currentCase())
        return null
    }

    /**
     * Writes one category's consent; reaffirmed is sent as explicit true, otherwise explicit is
     * null. The server's full granted set replaces local state unless the session was cleared
     * during the request. Errors from the request propagate.
     */
    suspend fun setConsent(
        category: String,
        granted: Boolean,
        version: Int = 1,
        reaffirmed: Boolean = false,
    ) {
        val current = generation
        val explicit = if (reaffirmed) true else null
        val idempotencyKey = UuidUtils.randomId()
        val update = ConsentUpdate(category, granted, version, explicit)
        val bytes = try {
            ApiRequests.serialize(ConsentUpdate.serializer(), update)
        } catch (error: Exception) {
            null
        }
        val response = api.request(ApiRequest("PUT", "me/consent", bytes, idempotencyKey), ConsentResponse.serializer())
        if (current != generation) return
        consents.value = response.grantedCategories
        invalidateCache()
    }

    /**
     * Returns how many reminders the server moved, or null when building or sending the request
     * fails; the case is reloaded only on success.
     */
    suspend fun setReminderWindow(start: String, end: String, timeZone: String): Int? {
        val window = runCatching {
            val body = ReminderWindowRequest(start, end, timeZone)
            val idempotencyKey = UuidUtils.randomId()
            val bytes = try {
                ApiRequests.serialize(ReminderWindowRequest.serializer(), body)
            } catch (error: Exception) {
                null
            }
            api.request(ApiRequest("PUT", "me/reminder-window", bytes, idempotencyKey), ReminderWindow.serializer())
        }.getOrNull() ?: return null
        refreshCase()
        return window.remindersMoved
    }

    fun setStarting(value: Boolean) {
        starting.value = value
    }

    fun setStatusMessage(message: String) {
        statusMessage.value = message
    }

    /**
     * Same shape as dismissItem: without an obligationId nothing is sent, a failed completion is
     * swallowed, and the case is refreshed regardless.
     */
    suspend fun completeItem(item: TaskItem) {
        val id = item.obligationId ?: return
        runCatching { api.send(ApiClient.completeTaskRequest(id)) }
        refreshCase()
    }

    /**
     * A failed logout request is ignored, so the local sign-out always runs.
     */
    suspend fun logout() {
        runCatching { api.send(ApiRequest("POST", "auth/logout")) }
        signOut()
    }

    /**
     * Pages back through the activity list: before, when given, follows the language parameter, as
     * in ?language=nl&before=X.
     */
    suspend fun activity(before: String?): ActivityPage {
        val language = currentLanguage()
        val params = ArrayList<String>()
        params.add("language=$language")
        if (before != null) {
            params.add("before=$before")
        }
        val query = if (params.isEmpty()) "" else "?" + params.joinToString("&")
        return api.request(ApiRequest("GET", "me/activity$query"), ActivityPage.serializer())
    }

    /**
     * Clears the token and install id first, then session state, the disk cache, the in-memory
     * case, drafts and consents, and sends the user back to onboarding. ApiClient runs this when
     * the backend rejects the token.
     */
    fun signOut() {
        tokenStore.saveToken(null)
        // With no install id stored, the next deviceInfo call writes a new random one, so the next
        // session reports a different install id.
        tokenStore.clearInstallId()
        clearSession()
        localCache.clear()
        caseState.value = null
        draftAnswers.value = emptyMap()
        consents.value = emptySet()
        onboarding.reset()
        screenState.value = AppStage.ONBOARDING
        setStatusMessage("Sign in again")
    }

    /**
     * Errors from the send propagate and skip the refresh.
     */
    suspend fun submitAnswer(answer: OnboardingAnswer, confirmed: Boolean) {
        api.send(AnswerRequests.build(answer, confirmed))
        refreshCase()
    }

    /**
     * Moves the item by the given number of days; like the other item actions, a failure is
     * swallowed and the case is refreshed anyway.
     */
    suspend fun snoozeItem(id: UUID, days: Int) {
        runCatching { api.send(ApiClient.rescheduleTaskRequest(id, days)) }
        refreshCase()
    }

    suspend fun agent(): Agent =
        api.request(ApiRequest("GET", "agent"), Agent.serializer())

    /**
     * Launch flow. Without a token, an anonymous session is created and onboarding is shown. With
     * a token, the case is fetched, falling back to the disk copy; if neither exists while still
     * signed in, startError is set. A linked account opens the signed-in screen, and any other
     * case resumes onboarding.
     */
    suspend fun start() {
        setStarting(true)
        startError.value = null
        try {
            try {
                if (tokenStore.loadToken() == null) {
                    withContext(Dispatchers.IO) { createAnonymousSession() }
                    screenState.value = AppStage.ONBOARDING
                    // A return here, or the one below, still runs the finally block but skips the
                    // consent load at the end. That load runs only when the try block completes
                    // normally or its exception is caught.
                    return
                }
                refreshCase()
                // The token is checked again because refreshCase may have signed out on a revoked
                // token, leaving no session to restore.
                if (currentCase() == null && tokenStore.loadToken() != null) {
                    loadCachedCase()
                }
                if (currentCase() == null && tokenStore.loadToken() != null) {
                    startError.value = "Exampla could not reach the server. Check your connection, then try again."
                    return
                }
                val current = currentCase()
                if (current?.account?.state == "linked") {
                    screenState.value = AppStage.SIGNED_IN
                } else if (current != null) {
                    // Seeds the onboarding flow with the case and with a step history chosen from
                    // its facts.
                    onboarding.case.value = current
                    onboarding.stepHistory.clear()
                    // Cases with facts from onboarding continue at planning; others start at routing.
                    val onboarded = current.facts!!.any { it.source == "onboarding" }
                    onboarding.stepHistory.addAll(
                        if (onboarded) {
                            listOf(OnboardingStep.PLAN, OnboardingStep.SAVE)
                        } else {
                            listOf(OnboardingStep.ROUTE)
                        },
                    )
                    screenState.value = AppStage.ONBOARDING
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Log.e("Exampla", "start failed", error)
                startError.value = "Exampla could not start. Try again."
            }
        } finally {
            setStarting(false)
        }
        // Consent loads in the background, so it does not hold up the starting flag.
        scope.launch { loadConsent() }
    }

    /**
     * The cursor is form-encoded, then each '+' (an encoded space) becomes %20. A literal plus is
     * already encoded as %2B, so 'a b+c' becomes 'a%20b%2Bc'.
     */
    suspend fun agentActivity(cursor: String?): AgentActivity {
        val query = if (cursor != null) {
            "?cursor=" + URLEncoder.encode(cursor, Charsets.UTF_8).replace("+", "%20")
        } else {
            ""
        }
        return api.request(ApiRequest("GET", "agent/activity$query"), AgentActivity.serializer())
    }

    /**
     * Registers this device for an anonymous session, stores the token and reads it back. If the
     * store did not keep it, an error with status 0 and code token_not_saved is thrown. The return
     * value is the new case's revision, taken from a separate GET case.
     */
    suspend fun createAnonymousSession(): Int {
        val body = AnonymousSessionRequest(deviceInfo())
        val idempotencyKey = UuidUtils.randomId()
        val bytes = try {
            ApiRequests.serialize(AnonymousSessionRequest.serializer(), body)
        } catch (error: Exception) {
            null
        }
        val session = api.request(ApiRequest("POST", "anon", bytes, idempotencyKey, false), AnonymousSession.serializer())
        tokenStore.saveToken(session.token)
        if (tokenStore.loadToken() != session.token) {
            throw ApiException(0, "token_not_saved", "Exampla could not save your sign-in on this phone.")
        }
        return caseRevision()
    }

    /**
     * Drops the token, disk cache, case and drafts, clears the install id and session state, then
     * creates a fresh anonymous session and returns its case revision. Unlike signOut, it leaves
     * consents, onboarding state and the current screen as they are.
     */
    suspend fun resetAnonymousSession(): Int {
        tokenStore.saveToken(null)
        localCache.clear()
        caseState.value = null
        draftAnswers.value = emptyMap()
        tokenStore.clearInstallId()
        clearSession()
        return createAnonymousSession()
    }

    /**
     * Publishes a case without the disk write, cachedAt reset or open-item count that refreshCase
     * adds. The onboarding step counter follows the case revision, and the status message counts
     * the needsYou group.
     */
    fun applyCase(case: ClientCase) {
        caseState.value = case
        onboarding.setStepCounter(case.caseSummary.revision)
        setStatusMessage("${case.groups.needsYou.size} things need you")
    }

    /**
     * Posts the facts and applies the case the server returns; that case is not written to the
     * disk cache here.
     */
    suspend fun submitFacts(facts: FactsUpdate): ClientCase {
        val idempotencyKey = UuidUtils.randomId()
        val bytes = try {
            ApiRequests.serialize(FactsUpdate.serializer(), facts)
        } catch (error: Exception) {
            null
        }
        val case = api.request(ApiRequest("POST", "case/facts", bytes, idempotencyKey), ClientCase.serializer())
        applyCase(case)
        return case
    }

    /**
     * attachment_ids is left out when the list is empty, so a text-only message carries just text.
     */
    suspend fun sendMessage(conversationId: UUID, text: String, attachmentIds: ArrayList<UUID>): SentMessage {
        val idempotencyKey = UuidUtils.randomId()
        val body = mutableMapOf<String, JsonElement>("text" to JsonPrimitive(text))
        if (attachmentIds.isNotEmpty()) {
            body["attachment_ids"] = JsonArray(attachmentIds.map { JsonPrimitive(it.toString()) })
        }
        val path = "conversations/$conversationId/messages"
        val bytes = ApiRequests.copyJsonElement(JsonObject(body)).toString().toByteArray(Charsets.UTF_8)
        return api.request(ApiRequest("POST", path, bytes, idempotencyKey), SentMessage.serializer())
    }

    /**
     * Builds a one-part multipart body by hand: the boundary line, the headers for an m4a file,
     * the raw audio, then the closing boundary with its trailing dashes. The random suffix makes
     * it unlikely that the boundary also appears inside the audio bytes.
     */
    suspend fun transcribe(audio: ByteArray): String {
        val boundary = "exampla." + UuidUtils.randomId()
        val stream = ByteArrayOutputStream()
        ApiClient.writeText(stream, "--$boundary\r\n")
        ApiClient.writeText(stream, "Content-Disposition: form-data; name=\"audio\"; filename=\"question.m4a\"\r\n")
        ApiClient.writeText(stream, "Content-Type: audio/mp4\r\n\r\n")
        stream.write(audio)
        ApiClient.writeText(stream, "\r\n--$boundary--\r\n")
        val request = ApiRequest(
            "POST",
            "transcribe",
            stream.toByteArray(),
            contentType = "multipart/form-data; boundary=$boundary",
        )
        return api.request(request, Transcription.serializer()).text
    }

    /**
     * Removing the disk copy also resets cachedAt; the case in memory stays on screen.
     */
    fun invalidateCache() {
        localCache.clear()
        cachedAt.value = null
    }

    /**
     * Reloads the case only after a successful removal; any exception, from the removal or the
     * reload, yields false.
     */
    suspend fun removeItem(id: UUID): Boolean =
        try {
            api.send(ApiClient.removeTaskRequest(id))
            refreshCase()
            true
        } catch (error: Exception) {
            false
        }

    // Concurrent callers share one in-flight load; a failed load is retried on the next call.
    suspend fun serverConfig(): ServerConfig {
        // A cached config returns at once. Otherwise the first caller starts an async request in
        // the repository scope and stores it in configLoad, and later callers await that same
        // Deferred.
        cachedConfig?.let { return it }
        // Because the request runs in the repository scope rather than the caller's coroutine, one
        // caller's cancellation does not cancel the load the others are awaiting.
        val load = configLoad ?: scope.async {
            api.request(ApiRequest("GET", "config"), ServerConfig.serializer())
        }.also { configLoad = it }
        try {
            val config = load.await()
            cachedConfig = config
            configLoad = null
            return config
        } catch (error: Exception) {
            configLoad = null
            throw error
        }
    }

    /**
     * Returns null on any failure except cancellation, which propagates; saveReminders passes that
     * null straight into its upcoming state.
     */
    suspend fun reminders() =
        try {
            api.request(ApiRequest("GET", "reminders"), ReminderList.serializer()).reminders
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            null
        }

    suspend fun proposals() =
        api.request(ApiRequest("GET", "proposals?language=" + currentLanguage()), ProposalList.serializer()).proposals

    suspend fun conversations() =
        api.request(ApiRequest("GET", "conversations"), ConversationList.serializer()).conversations

    /**
     * Fetches the whole case only to read its revision; the result is not applied to state.
     */
    suspend fun caseRevision(): Int =
        api.request(ApiRequest("GET", "case"), ClientCase.serializer()).caseSummary.revision

    suspend fun fetchCaseId(): UUID =
        api.request(ApiRequest("GET", "case"), ClientCase.serializer()).caseSummary.id

    /**
     * Accepting completes the item; declining dismisses it with the reason not_now. Errors
     * propagate and skip the refresh.
     */
    suspend fun respondToItem(id: UUID, accept: Boolean) {
        if (!accept) {
            api.send(ApiClient.dismissTaskRequest(id, "not_now"))
        } else {
            api.send(ApiClient.completeTaskRequest(id))
        }
        refreshCase()
    }

    /**
     * Returns whether the delete succeeded; the disk cache is dropped in both cases, and this
     * method does not sign out.
     */
    suspend fun deleteAccount(): Boolean {
        val deleted = runCatching {
            val idempotencyKey = UuidUtils.randomId()
            api.send(ApiRequest("DELETE", "me", idempotencyKey = idempotencyKey))
        }.isSuccess
        invalidateCache()
        return deleted
    }

    /**
     * An error from the delete propagates and skips the cache clear.
     */
    suspend fun deleteConversation(id: UUID) {
        val idempotencyKey = UuidUtils.randomId()
        api.send(ApiRequest("DELETE", "conversations/$id", idempotencyKey = idempotencyKey))
        invalidateCache()
    }

    /**
     * A failed delete is swallowed; the image is evicted from memory and the disk cache cleared
     * regardless. deleteFacts goes to the request builder unchanged.
     */
    suspend fun deleteDocument(id: UUID, deleteFacts: Boolean) {
        runCatching { api.send(ApiClient.deleteDocumentRequest(id, deleteFacts)) }
        imageCache.remove(id)
        invalidateCache()
    }

    /**
     * Takes the install id from the token store's preferences when they exist, else from its
     * fallback store. A stored value that is not a valid UUID is replaced by a new random one,
     * written with commit so it is on disk before this call returns.
     */
    fun deviceInfo(): DeviceInfo {
        val store = tokenStore
        val preferences = store.preferences
        val installId = if (preferences == null) {
            store.fallbackStore.getOrCreateUuid("install_id")
        } else {
            preferences.getString("install_id", null)
                ?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                ?: UUID.randomUUID().also {
                    preferences.edit().putString("install_id", it.toString()).commit()
                }
        }
        val osVersion = Build.VERSION.RELEASE ?: "unknown"
        return DeviceInfo(installId, appVersion = appVersion, osVersion = osVersion)
    }

    suspend fun document(id: UUID): Document =
        api.request(ApiRequest("GET", "documents/$id"), Document.serializer())

    /**
     * Checks the memory cache first. On a miss, the bytes are fetched, decoded on the Default
     * dispatcher and cached. A fetch or decode failure gives null; cancellation propagates.
     */
    suspend fun documentImage(id: UUID): ImageBitmap? {
        imageCache.get(id)?.let { return it }
        try {
            val bytes = api.send(ApiRequest("GET", "documents/$id/image"))
            val image = withContext(Dispatchers.Default) { decodeImage(bytes) } ?: return null
            imageCache.put(id, image)
            return image
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            return null
        }
    }

    /**
     * With kind null the path has no query string; otherwise it becomes documents?kind=<kind>.
     */
    suspend fun documents(kind: String?) =
        run {
            val params = ArrayList<String>()
            if (kind != null) {
                params.add("kind=$kind")
            }
            val query = if (params.isEmpty()) "" else "?" + params.joinToString("&")
            api.request(ApiRequest("GET", "documents$query"), DocumentList.serializer()).documents
        }

    /**
     * Asks the server to evaluate the case again and applies the returned case; the result is not
     * written to the disk cache.
     */
    suspend fun evaluateCase() {
        val idempotencyKey = UuidUtils.randomId()
        val case = api.request(
            ApiRequest("POST", "case/evaluate", idempotencyKey = idempotencyKey),
            ClientCase.serializer(),
        )
        applyCase(case)
    }

    suspend fun export(id: UUID): ExportJob =
        api.request(ApiRequest("GET", "exports/$id"), ExportJob.serializer())

    suspend fun exports() =
        api.request(ApiRequest("GET", "exports"), ExportList.serializer()).exports

    // shell: the state the shell's background jobs (BackgroundLoadJob, CaseSyncJob) and push read.
    /** When the case was last fetched live (refreshCase); null until then. */
    val lastRefreshTime = mutableStateOf<Long?>(null)
    /** Item ids waiting to be opened in the case tab (case/item/<id>); CaseSyncJob opens the first and clears them. */
    val ratingState = mutableStateOf<List<UUID>>(emptyList())
    /** Set while the AI notice is to be checked before the chat opens (ReminderActionCoroutine.showAiNotice). */
    val cachedSession = mutableStateOf(false)
    /** A case error shown for a while; TokenResetAction kind 1 clears it after 4 s. */
    val caseErrorState = mutableStateOf<String?>(null)

    /** Makes a plan available: waits for a load in flight, then shows the stored case when none is in memory. */
    suspend fun ensurePlanLoaded() {
        // If that load failed, await rethrows its exception here and the stored case is never
        // tried.
        pendingLoad?.await()
        if (currentCase() == null) loadCachedCase()
    }

    /**
     * The answer to the reminders' notification prompt: saved and, when granted, the push token posted
     * (PushManager.savePermission); then the signed-in case tab opens and the case is refreshed in the background.
     */
    suspend fun registerPushToken(permission: Permission) {
        // The screen switches as soon as the permission is saved; the refresh job is launched in
        // the repository scope, so it outlives the caller.
        PushPreferences.savePermission(this, permission)
        screenState.value = AppStage.SIGNED_IN
        caseTabState.value = HomeTab.CASE
        scope.launch(block = BackgroundLoadJob(this, null, 2))
    }

    // chat: the chat's copy (texts, AI notice, hand-off list) and a report about an answer, as
    // ReportReasonUi's uploadAttachment sends it (the message, the chosen reason, its conversation).
    suspend fun chatCopy(): ChatCopy =
        api.request(ApiRequest("GET", "copy/chat?language=" + currentLanguage()), ChatCopy.serializer())

    /**
     * The body carries the reason and, when known, the conversation id; the response bytes are
     * returned unparsed.
     */
    suspend fun submitReport(messageId: String, reason: String, conversationId: String?): ByteArray {
        val body = mutableMapOf<String, JsonElement>("reason" to JsonPrimitive(reason))
        if (conversationId != null) {
            body["conversation_id"] = JsonPrimitive(conversationId)
        }
        val bytes = ApiRequests.copyJsonElement(JsonObject(body)).toString().toByteArray(Charsets.UTF_8)
        return api.send(ApiRequest("POST", "messages/$messageId/report", bytes, UuidUtils.randomId()))
    }

    // chat: a fact proposal accepted, turned down or undone (the case is reloaded after a change to it).
    suspend fun acceptProposal(id: UUID) {
        api.send(ApiRequests.acceptProposal(id))
        refreshCase()
    }

    /**
     * No refresh here, unlike accept and undo; reason may be null.
     */
    suspend fun rejectProposal(id: UUID, reason: String?) {
        api.send(ApiRequests.rejectProposal(id, reason))
    }

    suspend fun undoProposal(id: UUID) {
        api.send(ApiRequests.undoProposal(id))
        refreshCase()
    }

    companion object {
        /**
         * Only Dutch is told apart: a language starting with nl gives nl; any other language, or
         * no first locale, gives en.
         */
        fun currentLanguage(): String {
            val language = LocaleList.getDefault()[0]?.language ?: "en"
            if (language.startsWith("nl")) {
                return "nl"
            }
            return "en"
        }

        /**
         * Decodes in two passes: the first reads only the dimensions, the second decodes at the
         * chosen sample size. A 5000 by 3000 image tries 1 (5000), then 2 (2500), then 4 (1250,
         * which fits), so it decodes at about 1250 by 750. Bytes that do not decode, or running
         * out of memory, give null.
         */
        fun decodeImage(bytes: ByteArray): ImageBitmap? {
            try {
                val bounds = BitmapFactory.Options()
                var sampleSize = 1
                bounds.inJustDecodeBounds = true
                // When the bytes cannot be read, the bounds stay at -1, the loop below does not
                // run, and the second decode returns null.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
                // Halve the resolution until the longer side fits within 2048 pixels.
                while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > 2048) {
                    sampleSize *= 2
                }
                val options = BitmapFactory.Options()
                options.inSampleSize = sampleSize
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                if (bitmap != null) {
                    return bitmap.asImageBitmap()
                }
            } catch (error: OutOfMemoryError) {
            }
            return null
        }
    }

    // me: members the Me screens call (app/account): retracting a known fact, the memory list, saving the reminder window.
    suspend fun retractFact(id: UUID): Boolean {
        // Reloads the case only when the retraction succeeded; any error yields false.
        val retracted = runCatching { api.send(ApiRequests.retractFact(id)) }.isSuccess
        if (retracted) refreshCase()
        return retracted
    }

    /** What the assistant remembers (GET memory), with the history of what it kept and dropped. */
    suspend fun memory(): app.models.MemoryState =
        api.request(ApiRequest("GET", "memory"), app.models.MemoryState.serializer())

    /** Saves the window (PUT me/reminder-window), then says how many reminders moved and reloads them. */
    suspend fun saveReminders(
        start: Pair<Int, Int>,
        end: Pair<Int, Int>,
        zone: String,
        toast: androidx.compose.runtime.MutableState<String?>,
        upcoming: androidx.compose.runtime.MutableState<List<app.models.UpcomingReminder>?>,
    ) {
        // formatTime turns each pair into the string that setReminderWindow sends; zone is passed
        // unchanged.
        val moved = setReminderWindow(app.account.formatTime(start.first, start.second), app.account.formatTime(end.first, end.second), zone)
        // null means the save failed; a count of 1 gets singular wording, and any other count,
        // including 0, gets the plural.
        toast.value = when (moved) {
            null -> "Couldn't save. Try again."
            1 -> "Saved. 1 reminder moved."
            else -> "Saved. $moved reminders moved."
        }
        // Reloaded even when the save failed; a failed load sets upcoming to null.
        upcoming.value = reminders()
    }

    // agent: an approval waiting in the agent sheet is a proposal; approving accepts it, declining
    // rejects it without a reason. The case is reloaded, as an accepted proposal sets a fact.
    suspend fun decideApproval(id: UUID, approve: Boolean) {
        api.send(if (approve) ApiRequests.acceptProposal(id) else ApiRequests.rejectProposal(id, null))
        refreshCase()
    }

    // letters: the consent screens' calls (app/account/ui/LetterConsentScreens.kt reaches the repository as
    // LocalAccountRepository).
    val preferences: SharedPreferences get() = settings

    /**
     * Grants or withdraws one kind of letter; on withdrawal [analytics] carries the withdraw sheet's
     * choice to delete the letters of that kind already scanned (sent as delete_existing).
     */
    suspend fun saveCategoryConsent(category: String, allow: Boolean, analytics: Boolean = false) =
        setConsent(category, allow, 1, analytics)

    suspend fun refreshCategoryConsents() = refreshConsent()

    // scan: a read letter goes up as "POST documents" (multipart): its covered picture as the file, its text,
    // page count and what was hidden (Report.toJson) as fields. The stub reads it at once (status "read").
    suspend fun uploadLetter(picture: ByteArray, letter: app.documents.CombinedPage): Document =
        uploadDocument(picture, listOf("kind" to "letter", "text" to letter.text, "page_count" to "${letter.pageCount}", "redaction" to letter.report.toJson()))

    private suspend fun uploadDocument(picture: ByteArray, fields: List<Pair<String, String>>): Document =
        api.request(ApiRequests.buildMultipartRequest("documents", fields, picture, UuidUtils.randomId()), Document.serializer())

    // media: a picture kept on the Media tab goes up the same way as kind "media", with no text (the
    // pipeline sends none for media), the kind chosen (media_kind) and what was hidden.
    suspend fun uploadMedia(picture: ByteArray, mediaKind: String?, report: app.documents.Report): Document =
        uploadDocument(picture, listOfNotNull("kind" to "media", "text" to "", mediaKind?.let { "media_kind" to it }, "redaction" to report.toJson()))
}
