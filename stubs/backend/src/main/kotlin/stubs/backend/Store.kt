// A stand-in for the app's backend, not the real service: the in-memory records the stub keeps
// (users, tokens, cases, facts, obligations, conversations, documents, reminders, consent, exports,
// memories, proposals and an activity log). Nothing is written to disk.
package stubs.backend

import java.time.Instant
import java.time.LocalDate
import java.util.UUID
import kotlinx.serialization.json.JsonElement

class Store {
    val users = LinkedHashMap<UUID, User>()
    /** token → user id */
    val tokens = HashMap<String, UUID>()
    /** Tokens ended by auth/logout or DELETE me; answered with 401 token_revoked. */
    val revoked = HashSet<String>()
    /** "token|METHOD|path|key" → the first response. */
    val idempotent = HashMap<String, Reply>()
}

class User(val id: UUID, val case: CaseRec, var timeZone: String, var locale: String) {
    var installId: String? = null
    var googleSubject: String? = null
    var pausedAt: Instant? = null
    var reminderWindow: Window? = null
    val devices = LinkedHashMap<String, Map<String, JsonElement>>()
    val consents = LinkedHashMap<String, ConsentRec>()
    val memories = LinkedHashMap<UUID, MemoryRec>()
    val memoryHistory = ArrayList<HistoryRec>()
    val conversations = LinkedHashMap<UUID, ConversationRec>()
    val documents = LinkedHashMap<UUID, DocumentRec>()
    val proposals = LinkedHashMap<UUID, ProposalRec>()
    val exports = LinkedHashMap<UUID, ExportRec>()
    // chat: reports about answers (POST messages/{id}/report).
    val reports = ArrayList<ReportRec>()
    /** Oldest first. */
    val activity = ArrayList<EventRec>()
}

class Window(val start: String, val end: String, val tz: String)

class CaseRec(val id: UUID) {
    var revision = 1
    var evaluatedAt: Instant? = null
    /** people[0] is always the user ("self"). */
    val people = ArrayList<PersonRec>()
    val facts = ArrayList<FactRec>()
    val obligations = LinkedHashMap<UUID, ObligationRec>()
}

class PersonRec(
    val id: UUID,
    val ref: String,
    var relation: String,
    var position: Int,
    var inNetherlands: Boolean,
    var birthMonth: Int? = null,
    var birthYear: Int? = null,
    var birthPrecision: String? = null,
)

class FactRec(
    val id: UUID,
    val key: String,
    val value: JsonElement?,
    val precision: String,
    val rangeStart: String?,
    val rangeEnd: String?,
    val source: String,
    val subjectId: UUID,
    val documentId: UUID? = null,
)

class StepRec(val key: String, val position: Int, val title: String) {
    var status = "todo"
    var doneAt: Instant? = null
}

class HistoryRec(val at: Instant, val templateKey: String, val actor: String, val text: String)

class ObligationRec(val id: UUID, val ruleId: String, val subjectId: UUID, val steps: List<StepRec>) {
    var kind = "required"
    var title = ""
    var why = ""
    var consequence = ""
    var statute: String? = null
    var anchorOn: LocalDate? = null
    /** The due date from the rule, before any reschedule. */
    var ruleDueOn: LocalDate? = null
    var rescheduleDays = 0
    var estimated = false
    var applicable = true
    var progress = "todo"
    var doneSource: String? = null
    var doneAt: Instant? = null
    var reason: String? = null
    /** Fact keys the rule read, with their role. */
    var inputs: List<Pair<String, String>> = emptyList()
    var reminderSnoozeDays = 0
    val history = ArrayList<HistoryRec>()

    val dueOn: LocalDate? get() = ruleDueOn?.plusDays(rescheduleDays.toLong())
    val open: Boolean get() = applicable && progress != "done" && progress != "dismissed"
}

class ConsentRec(val category: String, var granted: Boolean, var textVersion: Int?, var at: Instant)

class MemoryRec(val id: UUID, val key: String, val value: String, val createdAt: Instant)

class PartRec(val id: UUID, val kind: String, val text: String) {
    // ask2: the source an answer's part cites (quote, title, url, language), or null; or a sentence of
    // one of the user's letters and that letter's id.
    var citation: Any? = null
    var letterQuote: String? = null
    var quoteDocumentId: UUID? = null
}

class MessageRec(
    val id: UUID,
    val role: String,
    val status: String,
    val text: String,
    val language: String,
    val createdAt: Instant,
    val parts: List<PartRec>,
    val attachmentIds: List<UUID>,
) {
    // chat: an assistant reply reads as "answering" until it has been fetched once.
    var fetched = false
    // ask2: the refusal kind of a refused reply (status "refused").
    var refusalCode: String? = null
}

class ConversationRec(
    val id: UUID,
    val anchorKind: String,
    val documentId: UUID?,
    val obligationId: UUID?,
    val language: String,
    val createdAt: Instant,
) {
    var title: String? = null
    var lastMessageAt: Instant? = null
    val messages = ArrayList<MessageRec>()
}

class DocumentRec(
    val id: UUID,
    val kind: String,
    val name: String,
    val mime: String,
    val bytes: ByteArray,
    val fields: Map<String, String>,
    val text: String,
    val createdAt: Instant,
)

class ProposalRec(
    val id: UUID,
    val key: String,
    val subjectRef: String,
    val preview: String,
    val documentId: UUID?,
    val createdAt: Instant,
    /** The word in the letter that led to the proposal. */
    val evidence: String? = null,
) {
    var status = "pending"
    var decidedAt: Instant? = null
    var reason: String? = null
    var factId: UUID? = null
}

class ExportRec(val id: UUID, val include: String, val requestedAt: Instant) {
    var status = "requested"
    var expiresAt: Instant? = null
    var fetchedAt: Instant? = null
}

class EventRec(
    val id: UUID,
    val at: Instant,
    val key: String,
    val actor: String,
    val sentence: String,
    val linkType: String? = null,
    val linkId: UUID? = null,
)

// chat: a report about an assistant answer.
class ReportRec(val id: UUID, val messageId: UUID, val conversationId: UUID, val reason: String, val createdAt: Instant)
