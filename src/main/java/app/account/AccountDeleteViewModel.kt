package app.account

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.models.ExportJob
import app.models.MeCopy
import app.repository.AdaptyRepository as AppRepository
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AccountDeleteViewModel(
    val app: AppRepository,
    val copy: MeCopy,
) {
    /**
     * Holds the polling coroutine launched by deleteAccount, which dispose cancels; polling
     * started from refresh runs in the caller's coroutine instead.
     */
    var job: Job? = null

    val dataInput = mutableStateOf("data")
    val status = mutableStateOf<ExportJob?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    val deleting = mutableStateOf(false)
    /**
     * Counts seconds waited in the current poll, not attempts.
     */
    val retryCounter = mutableIntStateOf(0)
    val pending = mutableStateOf(false)

    suspend fun loadItem(item: ExportJob) {
        try {
            // The result of this first call and any non-cancellation failure are discarded; only
            // the second call's result is stored.
            app.export(item.id)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates past the catch-all below.
            throw e
        } catch (_: Exception) {
        }

        status.value = try {
            app.export(item.id)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
    }

    suspend fun pollUntilReady(id: UUID) {
        retryCounter.intValue = 0
        // Waits run 2, 4, 8, 16, then 30 seconds each, so the counter reaches 300 after 13 waits
        // and fetches.
        var delaySeconds = 2
        // Polls with a doubling delay (capped at 30 s) for at most 300 s in total.
        while (retryCounter.intValue < 300) {
            if (!coroutineContext.isActive) return
            status.value?.let {
                // Stops without fetching while a letters export is still only requested.
                if (it.include == "data_and_letters" && it.status == "requested") return
            }
            delay(delaySeconds * 1000L)
            retryCounter.intValue += delaySeconds
            delaySeconds = minOf(delaySeconds * 2, 30)
            val fetched = try {
                app.export(id)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                null
            }
            fetched?.let { result ->
                status.value = result
                // A terminal export ends polling before the time limit and sets no error.
                if (result.isTerminal) return
            }
        }
        // Skipped after cancellation, so leaving the screen shows no failure message.
        if (coroutineContext.isActive) {
            errorMessage.value = copy.exports["failed"] ?: ""
        }
    }

    suspend fun deleteAccount(scope: CoroutineScope) {
        // Ignores repeat taps while a request is in flight; finally clears the flag even on
        // failure.
        if (pending.value) return
        pending.value = true
        errorMessage.value = null
        deleting.value = false
        try {
            val export = app.requestExport(dataInput.value)
            status.value = export
            // Cancels any earlier poll so only one job writes status.
            job?.cancel()
            job = scope.launch { pollUntilReady(export.id) }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            deleting.value = true
            errorMessage.value = copy.lookup("account_delete_offline")
        } finally {
            pending.value = false
        }
    }

    /** Loads the latest export on entry; the letters route (me/export-letters) preselects letters. */
    suspend fun load(letters: Boolean) {
        if (letters) dataInput.value = "data_and_letters"
        refresh()
    }

    /** Stops polling when the screen leaves. */
    fun dispose() {
        job?.cancel()
    }

    suspend fun refresh() {
        val exports = try {
            app.exports()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            null
        }
        exports?.let { list ->
            status.value = list.firstOrNull { !it.isTerminal || it.fetchedAt == null }

            // Only unfinished exports resume polling, and refresh returns when that polling stops.
            status.value?.takeIf { !it.isTerminal }?.let { pollUntilReady(it.id) }
        }
    }
}
