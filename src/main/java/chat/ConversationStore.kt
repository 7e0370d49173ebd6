package chat

import androidx.compose.runtime.mutableStateOf
import java.util.UUID
import kotlinx.coroutines.Job

/** The chat state kept for the running app: open conversation threads and their pending work. */
object ConversationStore {
    val messages = mutableListOf<Any>()
    var activeConversationId: UUID? = null
    val threads = mutableMapOf<UUID, Thread>()

    /** One conversation's loaded messages, the jobs working on it and the unsent draft. */
    class Thread {
        val jobs = mutableListOf<Job>()
        val messages = mutableListOf<Any>()
        val draft = mutableStateOf<String?>(null)
    }
}
