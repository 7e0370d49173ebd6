@file:JvmName("BirthDateContent")

package app.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.models.ItemStatus
import app.models.ObligationDetail
import app.models.Version
import app.network.ApiClient
import app.network.ApiRequests
import app.network.Endpoint
import app.network.UuidUtils
import app.repository.AdaptyRepository
import app.session.openUrl
import app.session.primaryIcon
import app.session.secondaryIcon
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlinx.serialization.json.JsonPrimitive

/**
 * Loads one obligation's dossier (GET obligations/{id}) into [detail]; [loading] is true while it runs.
 * A failed load keeps what was shown and puts nothing in [detail]. States change only while vm.screen is active.
 */
suspend fun loadItem(
    vm: KeyedOnceTracker,
    itemId: UUID,
    api: AdaptyRepository,
    loading: MutableState<Boolean>,
    detail: MutableState<Any?>,
) {
    if (vm.screen.isActive) loading.value = true
    try {
        val loaded = api.apiClient.request(Endpoint("GET", "obligations/$itemId"), ObligationDetail.serializer())
        if (vm.screen.isActive) detail.value = loaded
    } catch (ce: CancellationException) {
        throw ce
    } catch (e: Exception) {
    } finally {
        if (vm.screen.isActive) loading.value = false
    }
}

/**
 * An item's detail (route "case/item/{id}"): its dossier as [ItemDetails] lays it out, with the steps
 * toggled (PATCH obligations/{id}/steps/{key}), the item marked done (PATCH obligations/{id}) and the
 * menu's actions. Each request goes through [saveItem], which shows a failure, reloads the item and
 * refreshes the case; a step or action whose request is still running can't be started again.
 */
@Composable
fun ItemScreen(id: UUID?, modifier: Modifier) {
    val app = primaryIcon.current
    val navigator = secondaryIcon.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val running = remember { mutableStateOf<Set<String>>(emptySet()) }
    val tracker = remember(scope) { KeyedOnceTracker(scope, app.scope, running) }
    val loading = remember(id) { mutableStateOf(true) }
    val detailState = remember(id) { mutableStateOf<Any?>(null) }
    val error = remember(id) { mutableStateOf<String?>(null) }
    val menuOpen = remember { mutableStateOf(false) }
    if (id != null) {
        LaunchedEffect(id) { loadItem(tracker, id, app, loading, detailState) }
    }
    val detail = detailState.value as ObligationDetail?
    Column(modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)) {
        fun send(key: String, request: Endpoint) =
            tracker.markAndRun(key) { saveItem(tracker, app, request, error, id!!, loading, detailState) }
        Row(Modifier.fillMaxWidth()) {
            IconButton(onClick = { navigator.popBack() }, modifier = Modifier.testTag("item-back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
            Box(Modifier.weight(1f))
            if (detail != null) {
                Box {
                    IconButton(onClick = { menuOpen.value = true }, modifier = Modifier.testTag("item-menu")) {
                        Icon(Icons.Filled.MoreVert, contentDescription = "More")
                    }
                    DropdownMenu(expanded = menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                        // A done item can be reopened; any item can leave the plan (it is dismissed as removed).
                        val entries = (if (detail.obligation.progress == ItemStatus.DONE) listOf("Undo done") else emptyList()) +
                            listOf("Remove from my plan")
                        for (entry in entries) {
                            DropdownMenuItem(text = { Text(entry) }, onClick = {
                                menuOpen.value = false
                                when (entry) {
                                    "Undo done" -> send("done", ApiClient.reopenTaskRequest(id!!))
                                    else -> if (send("remove", ApiClient.removeTaskRequest(id!!))) navigator.popBack()
                                }
                            })
                        }
                    }
                }
            }
        }
        if (detail == null) {
            // Without an id, or once a load has failed, the skeleton carries the reason instead of pulsing on.
            val message = if (id == null) "This item could not be found." else if (!loading.value) "This item could not be loaded." else null
            LoadingSkeleton(message)
            return@Column
        }
        val timeZone = app.currentCase()?.caseSummary?.timeZone ?: "Europe/Amsterdam"
        val progress = ApplicationProgress(
            detail, Version.current(), timeZone, error.value,
            onOpenStep = { step ->
                // Toggles between the two step states, {"status": "done"|"todo"}; the tracker key is the step's.
                val newStatus = if (step.status == "done") "todo" else "done"
                val body = ApiRequests.toJsonBytes(mapOf("status" to JsonPrimitive(newStatus)))
                send("step-" + step.stepKey,
                    Endpoint("PATCH", "obligations/$id/steps/${step.stepKey}", body, UuidUtils.randomId()))
            },
            onMarkDone = { send("done", ApiClient.completeTaskRequest(id!!)) },
            onOpenInput = { },
            onOpenRule = { rule -> openUrl(context, rule.sourceUrl) },
            onMakeExact = null,
            isStepLocked = { step -> tracker.isShown("step-" + step.stepKey) },
            isBusy = running.value.isNotEmpty(),
        )
        ItemDetails(progress, Modifier)
    }
}
