package app.chat

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.documents.OcrException
import app.repository.AdaptyRepository as AppState
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AttachmentTray {

    // ── State ─────────────────────────────────────────────────────────

    val sheet = mutableStateOf<Any?>(null)

    /** Attachment tasks held by the tray. */
    internal val tasks = mutableStateListOf<AttachmentTask>()

    /** Live [Job]s started through [launch]; each one removes itself when it completes. */
    private val inFlightJobs = ConcurrentHashMap.newKeySet<Job>()

    // ── Computed helpers ──────────────────────────────────────────────

    /** Number of additional attachments that can still be added; the tray holds at most four. */
    val availableSlots: Int get() = maxOf(0, 4 - tasks.size)

    /** `true` when at least one task is active. */
    internal val hasActiveTask: Boolean
        get() = tasks.any { it.isActive }

    /** Returns the attachment ids of all tasks whose state is a [ClassMarker]. */
    fun collectIds(): List<UUID> =
        tasks.mapNotNull { (it.kind as? ClassMarker)?.attachmentId }

    /**
     * This matches the task id, not the attachment id that collectIds returns.
     */
    fun containsId(id: UUID): Boolean =
        tasks.any { it.id == id }

    // ── Task lifecycle ────────────────────────────────────────────────

    /**
     * Launches [block] lazily on the app's coroutine scope, registers it in
     * [inFlightJobs], removes it again via [Job.invokeOnCompletion] and starts it.
     */
    internal fun launch(
        app: AppState,
        block: suspend (AttachmentTray) -> Unit,
    ) {
        // The LAZY start keeps the body from running until the job is registered and its
        // completion handler is attached.
        val job =
            app.scope.launch(start = CoroutineStart.LAZY) {
                block(this@AttachmentTray)
            }
        inFlightJobs.add(job)
        // The handler runs on normal completion, failure or cancellation alike, so an ended job
        // never stays in the set.
        job.invokeOnCompletion {
            inFlightJobs.remove(job)
        }
        job.start()
    }

    /**
     * Creates a new [AttachmentTask] with the given [OcrException] source and appends it to
     * [tasks] if slots are available.  No-op when the maximum is reached.
     */
    fun add(e: OcrException) {
        // With four tasks, availableSlots is 0, so a fifth add is silently dropped and no older
        // task is evicted.
        if (availableSlots <= 0) return
        val task = AttachmentTask(kind = Refused(e))
        tasks.add(task)
    }

    /**
     * Transforms the task identified by [id] using [transform].
     *
     * The call is a no-op when no task with the given [id] exists.
     */
    fun update(id: UUID, transform: (AttachmentTask) -> AttachmentTask) {
        // If ids repeat, only the first match is replaced.
        val idx = tasks.indexOfFirst { it.id == id }
        if (idx >= 0) {
            // The element is replaced rather than mutated in place, so the snapshot list records a
            // change and observers recompose.
            tasks[idx] = transform(tasks[idx])
        }
    }
}
