// A stand-in for the app's backend, not the real service: the /v1 endpoints the app calls, answered
// from the in-memory Store. Wire names follow the app's hand-written serializers (snake_case).
package stubs.backend

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A route: method, path pattern below /v1 ("{x}" matches one segment) and whether a token is required. */
class Route(val method: String, pattern: String, val public: Boolean = false, val handler: (Call, List<String>) -> Reply) {
    val segments = pattern.split('/')

    fun match(path: List<String>): List<String>? {
        if (path.size != segments.size) return null
        val params = ArrayList<String>()
        for (i in segments.indices) {
            if (segments[i].startsWith("{")) params.add(path[i]) else if (segments[i] != path[i]) return null
        }
        return params
    }
}

class Api(private val store: Store, private val clock: Clock) {
    private val precisions = setOf("exact", "month", "approx", "planned", "n/a")
    private val progresses = setOf("todo", "in_progress", "tracking", "later", "done", "dismissed", "proposed")
    private val maxUpload = 10 * 1024 * 1024

    /** Words in an uploaded letter's text or name → the fact a proposal would set (see README-snippet.txt). */
    private val letterKeywords = listOf(
        listOf("burgerservicenummer", "bsn", "inschrijving") to "brp_registered",
        listOf("zorgverzekering", "health insurance", "polis") to "dutch_health_insurance",
        listOf("verblijfsdocument", "verblijfsvergunning", "residence permit") to "residence_card_collected",
        listOf("tuberculose", "tbc", "tb test") to "tb_test_done",
        listOf("kamer van koophandel", "kvk") to "kvk_registered",
        listOf("30%", "30-procent", "30 procent") to "ruling_30_applied",
    )

    private val labels = mapOf(
        "route" to "Why you are here", "arrival_date" to "When you arrived",
        "employment_start_date" to "Your first working day", "municipality" to "Where you live",
        "nationality" to "Your passport", "brp_registered" to "Registered at the gemeente",
        "bsn_received" to "You have a BSN", "digid_active" to "DigiD works", "bank_account" to "A Dutch bank account",
        "dutch_health_insurance" to "Dutch health insurance", "residence_card_collected" to "Residence card collected",
        "tb_test_done" to "TB test done", "ruling_30_applied" to "30% ruling applied for",
        "employment_type" to "How you work", "kvk_registered" to "Registered at the KvK",
    )

    private fun label(key: String) =
        labels[key] ?: key.split('_').joinToString(" ") { it.replaceFirstChar { c -> c.uppercase() } }

    val routes = listOf(
        Route("POST", "anon", public = true) { c, _ -> anon(c) },
        Route("POST", "auth/google", public = true) { c, _ -> google(c) },
        Route("POST", "auth/logout") { c, _ -> logout(c) },
        Route("GET", "config", public = true) { _, _ -> config() },
        Route("GET", "copy/me", public = true) { c, _ -> copyMe(c) },
        Route("GET", "copy/chat", public = true) { c, _ -> copyChat(c) },
        Route("GET", "case") { c, _ -> ok(plan(c.user)) },
        Route("POST", "case/facts") { c, _ -> postFacts(c) },
        Route("POST", "case/answers") { c, _ -> postAnswer(c) },
        // case2: a new person in the household (a child born or come to live here).
        Route("POST", "case/people") { c, _ -> addPerson(c) },
        Route("POST", "case/evaluate") { c, _ -> evaluate(c) },
        Route("POST", "case/what-if") { c, _ -> whatIf(c) },
        Route("PATCH", "facts/{id}") { c, p -> patchFact(c, p[0]) },
        Route("GET", "obligations/{id}") { c, p -> ok(detail(c.user, obligation(c.user, p[0]))) },
        Route("PATCH", "obligations/{id}") { c, p -> patchObligation(c, p[0]) },
        Route("PATCH", "obligations/{id}/steps/{key}") { c, p -> patchStep(c, p[0], p[1]) },
        Route("GET", "me/knows") { c, _ -> knows(c.user) },
        Route("GET", "me/consent") { c, _ -> ok(consents(c.user)) },
        Route("PUT", "me/consent") { c, _ -> putConsent(c) },
        Route("PUT", "me/reminder-window") { c, _ -> putReminderWindow(c) },
        Route("POST", "me/pause") { c, _ -> pause(c.user) },
        Route("DELETE", "me") { c, _ -> deleteMe(c.user) },
        Route("GET", "me/activity") { c, _ -> activity(c) },
        Route("GET", "agent") { c, _ -> agent(c.user) },
        Route("GET", "agent/approvals") { c, _ -> approvals(c.user) },
        Route("GET", "agent/activity") { c, _ -> agentActivity(c) },
        Route("GET", "memory") { c, _ -> memory(c.user) },
        Route("DELETE", "memory/{id}") { c, p -> deleteMemory(c.user, p[0]) },
        Route("GET", "conversations") { c, _ -> conversations(c.user) },
        Route("POST", "conversations") { c, _ -> startConversation(c) },
        Route("DELETE", "conversations/{id}") { c, p -> deleteConversation(c.user, p[0]) },
        Route("GET", "conversations/{id}/messages") { c, p -> messages(c.user, p[0]) },
        Route("POST", "conversations/{id}/messages") { c, p -> ask(c, p[0]) },
        Route("POST", "transcribe") { c, _ -> transcribe(c) },
        // chat: a report about an answer.
        Route("POST", "messages/{id}/report") { c, p -> report(c, p[0]) },
        Route("GET", "media") { c, _ -> documentsPage(c.user) { it.kind == "media" } },
        Route("GET", "documents") { c, _ -> c.query["kind"].let { k -> documentsPage(c.user) { k == null || it.kind == k } } },
        Route("POST", "documents") { c, _ -> upload(c) },
        Route("GET", "documents/{id}") { c, p -> ok(documentJson(c.user, document(c.user, p[0]))) },
        Route("GET", "documents/{id}/image") { c, p -> document(c.user, p[0]).let { Reply(200, it.bytes, it.mime) } },
        Route("DELETE", "documents/{id}") { c, p -> deleteDocument(c, p[0]) },
        Route("GET", "proposals") { c, _ -> proposals(c.user) },
        Route("POST", "proposals/{id}/accept") { c, p -> acceptProposal(c.user, p[0]) },
        Route("POST", "proposals/{id}/reject") { c, p -> rejectProposal(c, p[0]) },
        Route("POST", "proposals/{id}/undo") { c, p -> undoProposal(c.user, p[0]) },
        Route("GET", "reminders") { c, _ -> reminders(c.user) },
        Route("POST", "reminders/{id}/snooze") { c, p -> snooze(c, p[0]) },
        Route("POST", "exports") { c, _ -> requestExport(c) },
        Route("GET", "exports") { c, _ -> ok(obj("exports" to c.user.exports.values.reversed().map { exportJson(advance(it)) })) },
        Route("GET", "exports/{id}") { c, p -> ok(exportJson(advance(export(c.user, p[0])))) },
        Route("POST", "devices") { c, _ -> device(c) },
    )

    // ---- helpers -----------------------------------------------------------------------------------

    private fun now(): Instant = clock.instant().truncatedTo(ChronoUnit.SECONDS)
    private fun zone(tz: String?): ZoneId = runCatching { ZoneId.of(tz) }.getOrDefault(ZoneOffset.UTC)
    private fun today(user: User): LocalDate = LocalDate.ofInstant(now(), zone(user.timeZone))
    private fun stableId(text: String): UUID = UUID.nameUUIDFromBytes(text.toByteArray(Charsets.UTF_8))

    private fun log(user: User, key: String, actor: String, sentence: String, linkType: String? = null, linkId: UUID? = null) {
        user.activity.add(EventRec(UUID.randomUUID(), now(), key, actor, sentence, linkType, linkId))
    }

    private fun newUser(timeZone: String, locale: String): User {
        val case = CaseRec(UUID.randomUUID())
        case.people.add(PersonRec(UUID.randomUUID(), "self", "self", 0, true))
        val user = User(UUID.randomUUID(), case, timeZone, locale)
        store.users[user.id] = user
        return user
    }

    private fun issueToken(user: User): String {
        val token = "stub-" + UUID.randomUUID().toString().replace("-", "")
        store.tokens[token] = user.id
        return token
    }

    private fun <T> find(map: Map<UUID, T>, id: String, what: String): T = map[parseId(id)] ?: notFound(what)
    private fun obligation(user: User, id: String) = find(user.case.obligations, id, "obligation")
    private fun document(user: User, id: String) = find(user.documents, id, "document")
    private fun conversation(user: User, id: String) = find(user.conversations, id, "conversation")
    private fun proposal(user: User, id: String) = find(user.proposals, id, "proposal")
    private fun export(user: User, id: String) = find(user.exports, id, "export")
    private fun person(user: User, id: UUID) = user.case.people.firstOrNull { it.id == id } ?: user.case.people.first()
    private fun openObligations(user: User) =
        user.case.obligations.values.filter { it.open }.sortedWith(compareBy(nullsLast()) { it.dueOn })

    private fun done(what: String, id: UUID? = null) = ok(obj("ok" to true, "done" to what, "id" to id))

    // ---- sessions ----------------------------------------------------------------------------------

    private fun anon(c: Call): Reply {
        val body = c.json()
        val user = newUser(body.str("time_zone") ?: "Europe/Amsterdam", body.str("locale") ?: "en")
        user.installId = body.str("install_id")
        log(user, "session_started", "you", "You started without an account.")
        return ok(obj("token" to issueToken(user), "user_id" to user.id, "case_id" to user.case.id))
    }

    /** Stand-in for Google sign-in: any credential "stub-google-<subject>" is accepted as that Google account. */
    private fun google(c: Call): Reply {
        val body = c.json()
        val credential = body.str("id_token") ?: body.str("idToken") ?: ""
        val subject = credential.removePrefix("stub-google-")
        // Only the credential's prefix and a non-empty rest are checked here. A real Google ID
        // token is a signed JWT, which a server accepts only after verifying its signature,
        // audience and expiry. So any caller can sign in here as any subject it names.
        if (!credential.startsWith("stub-google-") || subject.isEmpty()) {
            throw ApiFail(401, "invalid_credential", "The Google sign-in was not accepted.")
        }
        // onboarding: the app sends adult_confirmed when saving a plan (the age toggle) and false when signing in.
        val createIfMissing = body.bool("adult_confirmed") ?: body.bool("create_if_missing") ?: body.bool("createIfMissing") ?: true
        val linked = store.users.values.firstOrNull { it.googleSubject == subject }
        val user = when {
            linked != null -> linked
            // Only saving (confirmed adult) links the current session or makes an account; signing in to an
            // existing case finds the account linked to that Google account or fails with the code the app reads.
            c.current != null && createIfMissing -> c.current!!
            createIfMissing -> newUser(body.str("time_zone") ?: "Europe/Amsterdam", body.str("locale") ?: "en")
            else -> throw ApiFail(404, "identity_unknown", "No account is linked to this Google account.")
        }
        if (user.googleSubject == null) {
            user.googleSubject = subject
            log(user, "account_linked", "you", "You linked your Google account; your plan is kept.")
        }
        return ok(obj("token" to issueToken(user), "user_id" to user.id, "case_id" to user.case.id, "linked" to true))
    }

    private fun logout(c: Call): Reply {
        store.tokens.remove(c.header("Authorization")?.removePrefix("Bearer ")?.trim())
        return done("signed_out")
    }

    private fun deleteMe(user: User): Reply {
        store.users.remove(user.id)
        store.tokens.values.removeAll { it == user.id }
        return done("deleted", user.id)
    }

    private fun pause(user: User): Reply {
        user.pausedAt = now()
        log(user, "account_paused", "you", "You paused Adapty; reminders stop until you come back.")
        return ok(obj("paused" to true, "paused_at" to user.pausedAt))
    }

    private fun device(c: Call): Reply {
        val body = c.json()
        val installId = body.str("install_id") ?: c.user.installId ?: "unknown"
        c.user.devices[installId] = body
        // shell: the recorded device is printed, so ./run shows it (README, "Push").
        println("stub backend: device $installId recorded: permission=${body.str("permission")}, fcm_token=${body.str("fcm_token")}")
        return ok(obj("ok" to true, "install_id" to installId, "push" to (body.str("fcm_token") != null)))
    }

    // ---- case --------------------------------------------------------------------------------------

    private fun plan(user: User): JsonObject {
        val case = user.case
        val state = if (user.googleSubject != null) "linked" else "anonymous"
        return obj(
            // "status" repeats "state": the serializer reads state, CaseRepository reads account.status.
            "account" to obj(
                "state" to state, "status" to state,
                "providers" to listOfNotNull(if (user.googleSubject != null) "google" else null),
                "reminder_window" to user.reminderWindow?.let { windowJson(it) },
            ),
            "case" to obj("id" to case.id, "revision" to case.revision, "time_zone" to user.timeZone, "evaluated_at" to case.evaluatedAt),
            "people" to case.people.map { personJson(it) },
            "facts" to case.facts.map { factJson(it) },
            "groups" to groups(user),
            "coming_later" to emptyList<String>(),
        )
    }

    private fun personJson(p: PersonRec) = obj(
        "id" to p.id, "relation" to p.relation, "position" to p.position, "in_netherlands" to p.inNetherlands,
        "birth_month" to p.birthMonth, "birth_year" to p.birthYear, "birth_precision" to p.birthPrecision,
    )

    private fun factJson(f: FactRec) = obj(
        "id" to f.id, "key" to f.key, "value" to f.value, "precision" to f.precision,
        "range_start" to f.rangeStart, "range_end" to f.rangeEnd, "source" to f.source, "subject_id" to f.subjectId,
    )

    /** Buckets: done; in progress; tracking; later; open items due within 14 days (or overdue) need you;
     *  recommended ones and those due within 60 days are worth doing soon; the rest are later. */
    private fun groups(user: User): JsonObject {
        val today = today(user)
        val buckets = linkedMapOf<String, MutableList<JsonObject>>(
            "needs_you" to ArrayList(), "in_progress" to ArrayList(), "tracking" to ArrayList(),
            "worth_doing_soon" to ArrayList(), "later" to ArrayList(), "done" to ArrayList(),
        )
        for (ob in user.case.obligations.values.filter { it.applicable }.sortedWith(compareBy(nullsLast()) { it.dueOn })) {
            val due = ob.dueOn
            val bucket = when (ob.progress) {
                "dismissed" -> null
                "done" -> "done"
                "in_progress" -> "in_progress"
                "tracking" -> "tracking"
                "later" -> "later"
                else -> when {
                    ob.kind == "required" && due != null && !due.isAfter(today.plusDays(14)) -> "needs_you"
                    ob.kind == "recommended" || (due != null && !due.isAfter(today.plusDays(60))) -> "worth_doing_soon"
                    due == null -> "needs_you"
                    else -> "later"
                }
            } ?: continue
            buckets.getValue(bucket).add(itemJson(user, ob))
        }
        return json(buckets) as JsonObject
    }

    private fun itemJson(user: User, ob: ObligationRec) = obj(
        "obligation_id" to ob.id, "rule_id" to ob.ruleId, "subject_id" to ob.subjectId, "kind" to ob.kind,
        "title" to ob.title, "person" to Rules.nameOf(person(user, ob.subjectId)), "why" to ob.why,
        "due_on" to ob.dueOn, "anchor_on" to ob.anchorOn, "estimated" to ob.estimated, "needs_review" to false,
        "progress" to (if (ob.progress == "proposed") "todo" else ob.progress),
        "steps_done" to ob.steps.count { it.status == "done" }, "steps_total" to ob.steps.size,
        "statute" to ob.statute, "cacheable" to false,
    )

    /** Re-runs the rules over the facts and updates the stored obligations. Returns whether anything changed. */
    private fun reevaluate(user: User): Boolean {
        val case = user.case
        val now = now()
        var changed = false
        val seen = HashSet<UUID>()
        for (hit in Rules.derive(case)) {
            val id = stableId("${case.id}/${hit.ruleId}/${hit.subject.id}")
            seen.add(id)
            val ob = case.obligations.getOrPut(id) {
                changed = true
                ObligationRec(id, hit.ruleId, hit.subject.id, hit.steps.mapIndexed { i, (k, t) -> StepRec(k, i + 1, t) })
                    .also { it.history.add(HistoryRec(now, "obligation_created", "system", "Added to your plan from your facts.")) }
            }
            if (!ob.applicable) {
                ob.applicable = true
                changed = true
                ob.history.add(HistoryRec(now, "obligation_applies", "system", "Applies again after a change in your facts."))
            }
            if (ob.ruleDueOn != hit.due || ob.estimated != hit.estimated) changed = true
            ob.kind = hit.kind; ob.title = hit.title; ob.why = hit.why; ob.consequence = hit.consequence
            ob.statute = hit.statute; ob.anchorOn = hit.anchor; ob.ruleDueOn = hit.due; ob.estimated = hit.estimated
            ob.inputs = hit.inputs
            val doneByFact = hit.doneFact != null && Rules.Facts(case, hit.subject).isTrue(hit.doneFact)
            if (doneByFact && ob.progress != "done") {
                ob.progress = "done"; ob.doneSource = "fact"; ob.doneAt = now; changed = true
                ob.history.add(HistoryRec(now, "obligation_done", "system", "Marked done: ${label(hit.doneFact!!)}."))
            } else if (!doneByFact && ob.progress == "done" && ob.doneSource == "fact") {
                ob.progress = "todo"; ob.doneSource = null; ob.doneAt = null; changed = true
                ob.history.add(HistoryRec(now, "obligation_reopened", "system", "Open again: the fact that closed it was removed."))
            }
        }
        for (ob in case.obligations.values) {
            if (ob.id !in seen && ob.applicable) {
                ob.applicable = false
                changed = true
                ob.history.add(HistoryRec(now, "obligation_lapsed", "system", "No longer applies after a change in your facts."))
            }
        }
        return changed
    }

    /** Onboarding sends its whole picture: the batch replaces earlier onboarding facts and the household. */
    private fun postFacts(c: Call): Reply {
        val user = c.user
        val case = user.case
        val body = c.json()
        val self = case.people.first()
        val refs = linkedMapOf("self" to self)
        (body["people"] as? JsonArray)?.let { people ->
            val kept = ArrayList<PersonRec>().apply { add(self) }
            var children = 0
            for (entry in people) {
                val p = entry as? JsonObject ?: badRequest("Each person must be an object.")
                val ref = p.str("ref") ?: badRequest("A person needs a ref.")
                val relation = p.str("relation") ?: badRequest("A person needs a relation.")
                val position = if (relation == "child") ++children else kept.count { it.relation == relation } + 1
                val old = case.people.firstOrNull { it.ref == ref }
                val person = old ?: PersonRec(UUID.randomUUID(), ref, relation, position, true)
                person.relation = relation
                person.position = position
                person.inNetherlands = p.bool("in_netherlands") ?: true
                person.birthMonth = p.int("birth_month")
                person.birthYear = p.int("birth_year")
                person.birthPrecision = p.str("birth_precision")
                    ?: if (person.birthMonth != null) "month" else if (person.birthYear != null) "year" else null
                kept.add(person)
                refs[ref] = person
            }
            case.people.clear()
            case.people.addAll(kept)
        } ?: case.people.forEach { refs[it.ref] = it }
        val ids = case.people.map { it.id }.toSet()
        case.facts.removeAll { it.source == "onboarding" || it.subjectId !in ids }
        var count = 0
        for (entry in (body["facts"] as? JsonArray).orEmpty()) {
            val f = entry as? JsonObject ?: badRequest("Each fact must be an object.")
            val fact = readFact(f, refs, "onboarding") ?: continue
            case.facts.removeAll { it.key == fact.key && it.subjectId == fact.subjectId }
            case.facts.add(fact)
            count++
        }
        reevaluate(user)
        case.revision++
        log(user, "facts_saved", "you", "You saved $count facts; your plan has ${openObligations(user).size} open items.")
        return ok(plan(user))
    }

    /** One onboarding answer {key, value, confirmed}: stored as the case owner's fact; a confirmed one is exact. */
    private fun postAnswer(c: Call): Reply {
        val user = c.user
        val body = c.json()
        val key = body.str("key") ?: badRequest("An answer needs a key.")
        val value = body["value"]?.takeIf { it !is JsonNull } ?: badRequest("An answer needs a value.")
        val precision = if (body.bool("confirmed") == true) "exact" else "n/a"
        val self = answerSubject(user, body, key)
        user.case.facts.removeAll { it.key == key && it.subjectId == self.id }
        user.case.facts.add(FactRec(UUID.randomUUID(), key, value, precision, null, null, "onboarding", self.id, null))
        reevaluate(user)
        user.case.revision++
        return ok(plan(user))
    }

    /** A fact from a request; null when it carries neither a value nor a range (nothing to store). */
    private fun readFact(f: JsonObject, refs: Map<String, PersonRec>, source: String, documentId: UUID? = null): FactRec? {
        val key = f.str("key") ?: badRequest("A fact needs a key.")
        val ref = f.str("subject_ref") ?: "self"
        val subject = refs[ref] ?: badRequest("Unknown subject_ref: $ref", "unknown_subject")
        val value = f["value"]?.takeIf { it !is JsonNull }
        val rangeStart = f.str("range_start")
        val rangeEnd = f.str("range_end")
        if (value == null && rangeStart == null && rangeEnd == null) return null
        val precision = f.str("precision")?.takeIf { it in precisions } ?: "n/a"
        return FactRec(UUID.randomUUID(), key, value, precision, rangeStart, rangeEnd, source, subject.id, documentId)
    }

    private fun evaluate(c: Call): Reply {
        val user = c.user
        if (reevaluate(user)) user.case.revision++
        user.case.evaluatedAt = now()
        log(user, "case_evaluated", "assistant", "I checked your plan again: ${openObligations(user).size} open items.")
        return ok(plan(user))
    }

    private fun patchFact(c: Call, id: String): Reply {
        val user = c.user
        val fact = user.case.facts.firstOrNull { it.id == parseId(id) } ?: notFound("fact")
        val body = c.json()
        if (body.bool("retract") != true) return correctFact(user, fact, body)
        user.case.facts.remove(fact)
        reevaluate(user)
        user.case.revision++
        log(user, "fact_retracted", "you", "You removed \"${label(fact.key)}\" from your case.")
        return ok(plan(user))
    }

    // case: a correction {value, precision, range_start, range_end} replaces the fact in place (same id) and
    // re-evaluates the case; an empty value with no range is refused.
    private fun correctFact(user: User, fact: FactRec, body: JsonObject): Reply {
        val value = body["value"]?.takeIf { it !is JsonNull && plain(it).isNotBlank() }
        val rangeStart = body.str("range_start")
        if (value == null && rangeStart == null) badRequest("Enter a value to save.", "empty_value")
        val precision = body.str("precision")?.takeIf { it in precisions } ?: "exact"
        val index = user.case.facts.indexOf(fact)
        user.case.facts[index] = FactRec(fact.id, fact.key, value, precision, rangeStart, body.str("range_end"), "correction", fact.subjectId)
        reevaluate(user)
        user.case.revision++
        log(user, "fact_corrected", "you", "You corrected \"${label(fact.key)}\".")
        return ok(plan(user))
    }

    /** Compares the open obligations now with those the rules give when one fact is changed. Nothing is saved. */
    private fun whatIf(c: Call): Reply {
        val user = c.user
        val case = user.case
        val body = c.json()
        val refs = case.people.associateBy { it.ref }
        val key = body.str("key") ?: badRequest("key is required.")
        val subjectRef = body.str("subject_ref") ?: "self"
        val subject = refs[subjectRef] ?: badRequest("Unknown subject_ref: $subjectRef", "unknown_subject")
        val hypothetical = CaseRec(case.id).apply {
            people.addAll(case.people)
            facts.addAll(case.facts.filterNot { it.key == key && it.subjectId == subject.id })
            readFact(body, refs, "what_if")?.let { facts.add(it) }
        }
        fun openHits(source: CaseRec): Map<UUID, Pair<RuleHit, LocalDate?>> =
            Rules.derive(source).mapNotNull { hit ->
                val id = stableId("${case.id}/${hit.ruleId}/${hit.subject.id}")
                val stored = case.obligations[id]
                val closedByFact = hit.doneFact != null && Rules.Facts(source, hit.subject).isTrue(hit.doneFact)
                val closedByHand = stored != null && stored.doneSource != "fact" && stored.progress in setOf("done", "dismissed")
                if (closedByFact || closedByHand) null
                else id to (hit to hit.due?.plusDays((stored?.rescheduleDays ?: 0).toLong()))
            }.toMap()
        val before = openHits(case)
        val after = openHits(hypothetical)
        fun item(id: UUID, entry: Pair<RuleHit, LocalDate?>) =
            obj("obligation_id" to id, "title" to entry.first.title, "due_on" to entry.second, "estimated" to entry.first.estimated)
        val moved = after.filter { (id, e) -> before[id] != null && before[id]!!.second != e.second }.map { (id, e) ->
            obj("obligation_id" to id, "title" to e.first.title, "due_on" to e.second, "was_due_on" to before[id]!!.second)
        }
        return ok(obj(
            "hypothetical" to obj("subject_ref" to subjectRef, "key" to key, "precision" to (body.str("precision") ?: "n/a")),
            "difference" to obj(
                "appeared" to after.filterKeys { it !in before }.map { (id, e) -> item(id, e) },
                "disappeared" to before.filterKeys { it !in after }.map { (id, e) -> item(id, e) },
                "moved" to moved,
            ),
            "saved" to false,
        ))
    }

    // ---- obligations -------------------------------------------------------------------------------

    private fun obligationJson(ob: ObligationRec) = obj(
        "id" to ob.id, "rule_id" to ob.ruleId, "subject_id" to ob.subjectId, "kind" to ob.kind,
        "progress" to ob.progress, "applicable" to ob.applicable, "done_source" to ob.doneSource, "done_at" to ob.doneAt,
        "title" to ob.title, "why" to ob.why, "consequence" to ob.consequence,
    )

    private fun detail(user: User, ob: ObligationRec): JsonObject {
        val person = person(user, ob.subjectId)
        val facts = Rules.Facts(user.case, user.case.people.first())
        return obj(
            "obligation" to obligationJson(ob),
            // case: the rule's date as of today (the item screen counts down from it) and the statute it rests on.
            "evaluation" to obj(
                "as_of" to today(user), "anchor_on" to ob.anchorOn, "due_on" to ob.dueOn, "estimated" to ob.estimated,
                "applicable" to ob.applicable, "satisfied" to (ob.progress == "done"), "needs_review" to false,
                "explanation" to obj("inputs" to ob.inputs.map { it.first }),
            ),
            "rule" to ob.statute?.let {
                obj("id" to ob.ruleId, "title" to ob.title, "statute" to it, "source_url" to "", "secondary_urls" to emptyList<String>(), "verified" to false)
            },
            "inputs" to ob.inputs.mapNotNull { (key, role) ->
                facts.get(key)?.let { obj("fact" to factJson(it), "role" to role, "label" to label(key), "person_id" to person.id, "name" to Rules.nameOf(person)) }
            },
            "steps" to ob.steps.map { obj("step_key" to it.key, "position" to it.position, "status" to it.status, "title" to it.title, "done_at" to it.doneAt) },
            "reminders" to listOfNotNull(fireAt(user, ob)?.let { at ->
                obj("id" to reminderId(ob), "kind" to reminderKind(ob), "fire_at" to at,
                    "status" to if (user.pausedAt != null) "paused" else if (ob.reminderSnoozeDays > 0) "snoozed" else "scheduled")
            }),
            "history" to ob.history.map { obj("at" to it.at, "template_key" to it.templateKey, "actor" to it.actor, "text" to it.text) },
        )
    }

    /** Body: {"progress": one of todo/in_progress/tracking/later/done/dismissed}, optional "reason",
     *  optional "days" (or "reschedule_days") to move the due date. */
    private fun patchObligation(c: Call, id: String): Reply {
        val user = c.user
        val ob = obligation(user, id)
        val body = c.json()
        val progress = body.str("progress")
        val days = body.int("days") ?: body.int("reschedule_days")
        if (progress == null && days == null) badRequest("Send progress or days.")
        if (progress != null && progress !in progresses) badRequest("Unknown progress: $progress")
        val now = now()
        body.str("reason")?.let { ob.reason = it }
        if (progress != null && progress != ob.progress) {
            ob.progress = progress
            ob.doneSource = if (progress == "done") "user" else null
            ob.doneAt = if (progress == "done") now else null
            ob.history.add(HistoryRec(now, "progress_changed", "you", "You set this to ${progress.replace('_', ' ')}" +
                (ob.reason?.let { " ($it)" } ?: "") + "."))
            log(user, "obligation_$progress", "you", "\"${ob.title}\" is now ${progress.replace('_', ' ')}.", "obligation", ob.id)
        }
        if (days != null) {
            ob.rescheduleDays += days
            ob.history.add(HistoryRec(now, "rescheduled", "you", "You moved the date by $days days to ${ob.dueOn}."))
            log(user, "obligation_rescheduled", "you", "\"${ob.title}\" moved to ${ob.dueOn}.", "obligation", ob.id)
        }
        user.case.revision++
        return ok(detail(user, ob))
    }

    /** Body: {"status": "done" | "todo"}. All steps done closes the obligation; some done means in progress. */
    private fun patchStep(c: Call, id: String, key: String): Reply {
        val user = c.user
        val ob = obligation(user, id)
        val step = ob.steps.firstOrNull { it.key == key } ?: notFound("step")
        val status = c.json().str("status")
        if (status != "done" && status != "todo") badRequest("status must be \"done\" or \"todo\".")
        val now = now()
        step.status = status
        step.doneAt = if (status == "done") now else null
        ob.history.add(HistoryRec(now, "step_$status", "you", "\"${step.title}\" is ${if (status == "done") "done" else "open again"}."))
        val doneSteps = ob.steps.count { it.status == "done" }
        if (ob.progress in setOf("todo", "in_progress") || (ob.progress == "done" && ob.doneSource == "steps")) {
            ob.progress = when (doneSteps) { ob.steps.size -> "done"; 0 -> "todo"; else -> "in_progress" }
            ob.doneSource = if (ob.progress == "done") "steps" else null
            ob.doneAt = if (ob.progress == "done") now else null
        }
        log(user, "step_$status", "you", "Step \"${step.title}\" of \"${ob.title}\": $status.", "obligation", ob.id)
        user.case.revision++
        return ok(detail(user, ob))
    }

    // ---- me ----------------------------------------------------------------------------------------

    private fun knows(user: User): Reply = ok(obj(
        "people" to user.case.people.map { personJson(it) },
        "facts" to user.case.facts.map { f ->
            val p = person(user, f.subjectId)
            // Carries both readings: subject_id (Fact) and subject + sentence (KnownFact).
            JsonObject(factJson(f) + obj(
                "subject" to obj("id" to p.id, "relation" to p.relation, "position" to p.position),
                "sentence" to "${label(f.key)}: ${plain(f.value).ifEmpty { f.rangeStart ?: "" }}",
            ))
        },
    ))

    private fun consents(user: User) = obj("categories" to user.consents.values.map {
        obj("category" to it.category, "granted" to it.granted, "text_version" to it.textVersion, "at" to it.at)
    })

    private fun putConsent(c: Call): Reply {
        val user = c.user
        val body = c.json()
        val category = body.str("category") ?: badRequest("category is required.")
        val granted = body.bool("granted") ?: badRequest("granted is required.")
        val version = body.int("text_version") ?: body.int("version")
        val record = user.consents.getOrPut(category) { ConsentRec(category, granted, version, now()) }
        record.granted = granted; record.textVersion = version; record.at = now()
        if (!granted && (body.bool("delete_existing") == true) && category == "memory") user.memories.clear()
        log(user, "consent_changed", "you", "You ${if (granted) "allowed" else "withdrew"} \"$category\".")
        return ok(consents(user))
    }

    private fun windowJson(w: Window) = obj("start" to w.start, "end" to w.end, "tz" to w.tz)

    private fun putReminderWindow(c: Call): Reply {
        val user = c.user
        val body = c.json()
        val start = body.str("start") ?: badRequest("start is required.")
        val end = body.str("end") ?: badRequest("end is required.")
        val tz = body.str("tz") ?: badRequest("tz is required.")
        if (runCatching { LocalTime.parse(start); LocalTime.parse(end) }.isFailure) badRequest("start and end are HH:mm.")
        if (runCatching { ZoneId.of(tz) }.isFailure) badRequest("Unknown time zone: $tz")
        val before = openObligations(user).associate { it.id to fireAt(user, it) }
        user.reminderWindow = Window(start, end, tz)
        val moved = openObligations(user).count { before[it.id] != fireAt(user, it) }
        log(user, "reminder_window_set", "you", "Reminders now come between $start and $end ($tz); $moved moved.")
        return ok(obj("reminder_window" to windowJson(user.reminderWindow!!), "reminders_moved" to moved, "count" to moved))
    }

    /** Events newest first, 20 a page; "before" is the id of the last event of the previous page. */
    private fun page(user: User, before: String?): Pair<List<EventRec>, String?> {
        val all = user.activity.reversed()
        val from = if (before == null) 0 else all.indexOfFirst { uuid(it.id) == before.uppercase(Locale.ROOT) } + 1
        if (from < 0 || (before != null && from == 0)) notFound("activity cursor")
        val items = all.drop(from).take(20)
        return items to (if (from + items.size < all.size) uuid(items.last().id) else null)
    }

    private fun activity(c: Call): Reply {
        val (events, next) = page(c.user, c.query["before"])
        return ok(obj(
            "events" to events.map { obj("id" to it.id, "at" to it.at, "key" to it.key, "actor" to it.actor, "sentence" to it.sentence) },
            "next" to next,
        ))
    }

    // ---- agent -------------------------------------------------------------------------------------

    private fun agent(user: User): Reply {
        val pending = user.proposals.values.count { it.status == "pending" }
        val needsYou = (groups(user)["needs_you"] as JsonArray).size
        val last = user.activity.lastOrNull()
        val (state, text) = when {
            user.pausedAt != null -> "paused" to "Paused since ${timestamp(user.pausedAt!!)}"
            pending > 0 -> "waiting_for_you" to "$pending suggestion${if (pending == 1) "" else "s"} wait for your answer"
            needsYou > 0 -> "waiting_for_you" to "$needsYou thing${if (needsYou == 1) "" else "s"} need you"
            else -> "idle" to "Nothing needs you right now"
        }
        return ok(obj(
            "name" to "Adapty assistant (stub)",
            "status" to obj("state" to state, "text" to text, "since" to last?.at?.let { timestamp(it) }),
            "counts" to obj(
                "approvals_pending" to pending, "memories" to user.memories.size,
                "media" to user.documents.values.count { it.kind == "media" },
                "reminders" to if (user.pausedAt != null) 0 else openObligations(user).count { it.dueOn != null },
            ),
            "note" to last?.let { obj("text" to it.sentence, "written_at" to timestamp(it.at)) },
        ))
    }

    private fun approvals(user: User): Reply = ok(obj(
        "items" to user.proposals.values.reversed().map { p ->
            obj("id" to p.id, "kind" to "fact", "status" to p.status, "text" to p.preview,
                "source" to if (p.documentId != null) "letter" else "chat", "created_at" to timestamp(p.createdAt),
                "decided_at" to p.decidedAt?.let { timestamp(it) },
                "link" to p.documentId?.let { obj("type" to "document", "id" to it) })
        },
    ))

    private fun agentActivity(c: Call): Reply {
        val (events, next) = page(c.user, c.query["cursor"])
        return ok(obj(
            "items" to events.map {
                obj("id" to uuid(it.id), "kind" to it.key, "title" to it.sentence, "at" to timestamp(it.at),
                    "link" to it.linkType?.let { t -> obj("type" to t, "id" to it.linkId) })
            },
            "next_cursor" to next,
        ))
    }

    /** Memories are kept unless the "memory" consent was withdrawn. */
    private fun remembering(user: User) = user.consents["memory"]?.granted != false

    /** Not in the app's visible calls (its loader is missing); a guess so memories can be listed and deleted. */
    private fun memory(user: User): Reply = ok(obj(
        "remembering" to remembering(user),
        "memories" to user.memories.values.reversed().map {
            obj("id" to it.id, "key" to it.key, "value" to it.value, "categories" to listOf("chat"),
                "created_at" to timestamp(it.createdAt), "preview" to it.value.take(80))
        },
        "history" to user.memoryHistory.reversed().map { obj("at" to it.at, "template_key" to it.templateKey, "actor" to it.actor, "text" to it.text) },
    ))

    private fun deleteMemory(user: User, id: String): Reply {
        val memory = find(user.memories, id, "memory")
        user.memories.remove(memory.id)
        user.memoryHistory.add(HistoryRec(now(), "memory_deleted", "you", "You deleted \"${memory.value}\"."))
        log(user, "memory_deleted", "you", "You deleted a memory: \"${memory.value}\".")
        return done("deleted", memory.id)
    }

    // ---- conversations -----------------------------------------------------------------------------

    private fun conversationJson(conv: ConversationRec) = obj(
        "id" to conv.id, "anchor_kind" to conv.anchorKind, "document_id" to conv.documentId,
        "obligation_id" to conv.obligationId, "title" to conv.title, "language" to conv.language,
        "created_at" to timestamp(conv.createdAt), "last_message_at" to conv.lastMessageAt?.let { timestamp(it) },
    )

    private fun messageJson(user: User, m: MessageRec) = obj(
        "id" to m.id, "role" to m.role, "status" to m.status, "text" to m.text, "language" to m.language,
        "created_at" to timestamp(m.createdAt),
        "parts" to m.parts.map { obj("id" to it.id, "kind" to it.kind, "text" to it.text.ifEmpty { null }, "citation" to it.citation,
            "letter_quote" to it.letterQuote, "quote_document_id" to it.quoteDocumentId) },
        "refusal_code" to m.refusalCode,
        "attachments" to m.attachmentIds.mapNotNull { user.documents[it] }.map {
            obj("document_id" to it.id, "page_count" to pageCount(it), "created_at" to timestamp(it.createdAt))
        },
    )

    private fun conversations(user: User): Reply = ok(obj("conversations" to
        user.conversations.values.sortedByDescending { it.lastMessageAt ?: it.createdAt }.map { conversationJson(it) }))

    private fun startConversation(c: Call): Reply {
        val user = c.user
        val body = c.json()
        val documentId = body.str("document_id")?.let { document(user, it).id }
        val obligationId = body.str("obligation_id")?.let { obligation(user, it).id }
        val conv = ConversationRec(UUID.randomUUID(), body.str("anchor_kind") ?: "case", documentId, obligationId,
            body.str("language") ?: "en", now())
        conv.title = obligationId?.let { user.case.obligations[it]!!.title } ?: documentId?.let { "About ${user.documents[it]!!.name}" }
        user.conversations[conv.id] = conv
        return ok(conversationJson(conv))
    }

    private fun deleteConversation(user: User, id: String): Reply {
        val conv = conversation(user, id)
        user.conversations.remove(conv.id)
        return done("deleted", conv.id)
    }

    // chat: the stand-in assistant "answers" between two reads: a reply shows as "answering" (no
    // text yet) the first time it is fetched, and answered from then on, so the app polls for it.
    private fun messages(user: User, id: String): Reply =
        ok(obj("messages" to conversation(user, id).messages.map { m ->
            if (m.role == "assistant" && !m.fetched) {
                m.fetched = true
                obj("id" to m.id, "role" to m.role, "status" to "answering", "language" to m.language,
                    "created_at" to timestamp(m.createdAt), "parts" to emptyList<Any>(), "attachments" to emptyList<Any>())
            } else messageJson(user, m)
        }))

    // chat: stores a report about an assistant answer; the reason must be one the app offers.
    private fun report(c: Call, id: String): Reply {
        val user = c.user
        val messageId = parseId(id)
        val conv = user.conversations.values.firstOrNull { conv -> conv.messages.any { it.id == messageId && it.role == "assistant" } }
            ?: notFound("answer")
        val body = c.json()
        val reason = body.str("reason")
        if (reason !in listOf("date_wrong", "source_does_not_say", "wrong_person", "other")) badRequest("Pick a reason.", "invalid_reason")
        body.str("conversation_id")?.let { if (parseId(it) != conv.id) badRequest("That answer is not in this conversation.") }
        val report = ReportRec(UUID.randomUUID(), messageId, conv.id, reason!!, now())
        user.reports.add(report)
        return done("reported", report.id)
    }

    /** Stores the question and a plain stand-in reply built from it and the case (the assistant is not rebuilt). */
    private fun ask(c: Call, id: String): Reply {
        val user = c.user
        val conv = conversation(user, id)
        val body = c.json()
        val text = body.str("text")?.trim().orEmpty()
        if (text.isEmpty()) badRequest("Ask something first.", "empty_question")
        val attachments = (body["attachment_ids"] as? JsonArray).orEmpty().map { document(user, plain(it)) }
        val now = now()
        val question = MessageRec(UUID.randomUUID(), "user", "sent", text, conv.language, now,
            listOf(PartRec(UUID.randomUUID(), "text", text)), attachments.map { it.id })
        val refusal = refusalFor(user, text)
        val reply = if (refusal != null) "" else buildString {
            append("You asked: \"").append(text).append("\". ")
            conv.obligationId?.let { user.case.obligations[it] }?.let { ob ->
                append("This conversation is about \"${ob.title}\"").append(ob.dueOn?.let { ", due $it" } ?: "").append(". ")
            }
            conv.documentId?.let { user.documents[it] }?.let { append("This conversation is about your document \"${it.name}\". ") }
            val open = openObligations(user)
            append("Your case has ${open.size} open obligation${if (open.size == 1) "" else "s"}")
            open.firstOrNull { it.dueOn != null }?.let { append("; the nearest is \"${it.title}\", due ${it.dueOn}") }
            append(". ")
            if (attachments.isNotEmpty()) append("You attached: ${attachments.joinToString { "${it.name} (${it.bytes.size} bytes)" }}. ")
            if (text.lowercase(Locale.ROOT).startsWith("remember ") && remembering(user)) {
                val memory = MemoryRec(UUID.randomUUID(), "note", text.substring(9).trim(), now)
                user.memories[memory.id] = memory
                user.memoryHistory.add(HistoryRec(now, "memory_saved", "assistant", "Remembered \"${memory.value}\"."))
                append("I will remember: \"${memory.value}\". ")
            }
            append("(Stand-in reply: the assistant is not part of this stub.)")
        }
        val answer = MessageRec(UUID.randomUUID(), "assistant", if (refusal == null) "answered" else "refused", reply, conv.language, now,
            if (refusal == null) listOf(PartRec(UUID.randomUUID(), "text", reply)) + citations(user, conv, text) else emptyList(), emptyList())
        answer.refusalCode = refusal
        conv.messages.add(question)
        conv.messages.add(answer)
        if (conv.title == null) conv.title = text.take(40)
        conv.lastMessageAt = now
        log(user, "question_answered", "assistant", "I answered: \"${text.take(60)}\".", "conversation", conv.id)
        // message_id per the serializer; "id" too for the model's @SerialName.
        return ok(obj("message_id" to answer.id, "id" to answer.id, "question_id" to question.id))
    }

    private fun transcribe(c: Call): Reply {
        val audio = c.parts().firstOrNull { it.name == "audio" } ?: badRequest("Send the recording as part \"audio\".", "missing_audio")
        return ok(obj("text" to "Stand-in transcript of ${audioLength(audio.data)} (${audio.filename ?: "audio"})."))
    }

    /** chat11: a WAV recording's length in seconds (its data over its byte rate); other audio by its size. */
    private fun audioLength(data: ByteArray): String {
        val b = java.nio.ByteBuffer.wrap(data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        if (data.size >= 12 && String(data, 0, 4) == "RIFF" && String(data, 8, 4) == "WAVE") {
            var at = 12
            var byteRate = 0
            while (at + 8 <= data.size) {
                val size = b.getInt(at + 4)
                if (String(data, at, 4) == "fmt " && at + 20 <= data.size) byteRate = b.getInt(at + 16)
                if (String(data, at, 4) == "data" && byteRate > 0) {
                    return String.format(Locale.ROOT, "a %.1f-second recording", minOf(size, data.size - at - 8).toDouble() / byteRate)
                }
                at += 8 + size + (size and 1)
            }
        }
        return "a ${data.size}-byte recording"
    }

    // ---- documents and proposals -------------------------------------------------------------------

    private fun pageCount(d: DocumentRec) = d.fields["page_count"]?.toIntOrNull() ?: 1

    // letters: a letter's sender is the upload's field, else for a letter read on the phone (its "redaction" field) its
    // text's first line, where the letter names it.
    private fun sender(d: DocumentRec) = d.fields["sender"]
        ?: d.fields["redaction"]?.let { d.text.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() } }

    private fun documentJson(user: User, d: DocumentRec) = obj(
        "id" to d.id, "kind" to d.kind, "status" to "read", "sender" to sender(d),
        "topic" to (d.fields["topic"] ?: d.fields["label"]), "language" to d.fields["language"],
        "page_count" to pageCount(d),
        "media_kind" to (d.fields["media_kind"] ?: when {
            d.mime.startsWith("image/") -> "image"; d.mime == "application/pdf" -> "pdf"; else -> "file"
        }),
        "created_at" to timestamp(d.createdAt), "amounts" to letterAmounts(d),
        "deadline" to letterDeadline(d), "issued_on" to d.fields["issued_on"],
        "summary" to "Stand-in summary: \"${d.name}\", ${d.bytes.size} bytes, ${d.text.length} characters of text.",
        "fields" to d.fields.filterKeys { it != "text" },
        "changes" to user.proposals.values.filter { it.documentId == d.id }.map {
            obj("proposal_id" to it.id, "kind" to "fact", "status" to it.status, "text" to it.preview,
                "quote" to it.evidence, "why" to "The letter mentions \"${it.evidence}\".")
        },
    )

    // letters: what the stub reads from a letter's text (or the upload's fields of the same name): its
    // deadline, the first date written yyyy-mm-dd or dd-mm-yyyy; the amount due, the first "€ 12,34".
    private fun letterDeadline(d: DocumentRec): String? = d.fields["deadline"]
        ?: Regex("""\b(\d{4})-(\d{2})-(\d{2})\b""").find(d.text)?.value
        ?: Regex("""\b(\d{2})-(\d{2})-(\d{4})\b""").find(d.text)?.destructured?.let { (dd, mm, yyyy) -> "$yyyy-$mm-$dd" }

    private fun letterAmounts(d: DocumentRec): List<Any> {
        val cents = d.fields["amount_cents"]?.toIntOrNull()
            ?: Regex("""€\s?(\d+)[,.](\d{2})""").find(d.text)?.destructured?.let { (e, c) -> e.toInt() * 100 + c.toInt() }
        return listOfNotNull(cents?.let { obj("role" to "due", "cents" to it) })
    }

    private fun documentsPage(user: User, filter: (DocumentRec) -> Boolean): Reply {
        val docs = user.documents.values.filter(filter).sortedByDescending { it.createdAt }
        val months = docs.groupingBy { it.createdAt.toString().take(7) }.eachCount()
        return ok(obj("documents" to docs.map { documentJson(user, it) }, "counts_by_month" to months))
    }

    /** multipart: form fields (kind, name, text, sender, topic, page_count, …) and the file as part "file". */
    private fun upload(c: Call): Reply {
        val user = c.user
        val parts = c.parts()
        val contentType = c.header("Content-Type") ?: "application/octet-stream"
        // A plain (non-multipart) body is taken as the file itself.
        val raw = if (parts.isEmpty() && c.body.isNotEmpty()) Part("file", null, contentType, c.body) else null
        val file = parts.firstOrNull { it.name == "file" } ?: parts.firstOrNull { it.filename != null } ?: raw
            ?: badRequest("Send the document as part \"file\".", "missing_file")
        if (file.data.size > maxUpload) throw ApiFail(413, "document_too_large", "Documents can be at most 10 MB.")
        val fields = parts.filter { it !== file }.associate { it.name to it.text() }
        val doc = DocumentRec(UUID.randomUUID(), fields["kind"] ?: "letter", fields["name"] ?: file.filename ?: "document",
            file.contentType ?: "application/octet-stream", file.data, fields, fields["text"].orEmpty(), now())
        user.documents[doc.id] = doc
        // scan: a letter read on the phone (its "redaction" field) is printed, so ./run shows what arrived.
        fields["redaction"]?.let { println("stub backend: ${doc.kind} ${doc.id} recorded: ${doc.bytes.size} bytes ${doc.mime}, redaction $it, text: ${doc.text.replace('\n', ' ')}") }
        log(user, "document_uploaded", "you", "You added \"${doc.name}\" (${doc.bytes.size} bytes).", "document", doc.id)
        if (doc.kind != "media") {
            val haystack = (doc.text + " " + doc.name).lowercase(Locale.ROOT)
            for ((words, key) in letterKeywords) {
                val word = words.firstOrNull { haystack.contains(it) } ?: continue
                if (Rules.Facts(user.case, user.case.people.first()).isTrue(key)) continue
                val p = ProposalRec(UUID.randomUUID(), key, "self", "${label(key)}: add this to your case?", doc.id, now(), word)
                user.proposals[p.id] = p
                log(user, "proposal_made", "assistant", "From \"${doc.name}\" I suggest: ${label(key)}.", "document", doc.id)
            }
        }
        return ok(documentJson(user, doc))
    }

    private fun deleteDocument(c: Call, id: String): Reply {
        val user = c.user
        val doc = document(user, id)
        user.documents.remove(doc.id)
        user.proposals.values.removeAll { it.documentId == doc.id && it.status == "pending" }
        if (c.query["keep_obligation"] == "false" && user.case.facts.removeAll { it.documentId == doc.id }) {
            reevaluate(user)
            user.case.revision++
        }
        log(user, "document_deleted", "you", "You deleted \"${doc.name}\".")
        return done("deleted", doc.id)
    }

    private fun proposals(user: User): Reply = ok(obj("proposals" to user.proposals.values.filter { it.status == "pending" }.map {
        obj("id" to it.id, "kind" to "fact", "subject_ref" to it.subjectRef, "key" to it.key, "preview" to it.preview,
            "created_at" to timestamp(it.createdAt))
    }))

    private fun decided(p: ProposalRec) = ok(obj("id" to p.id, "status" to p.status))

    private fun acceptProposal(user: User, id: String): Reply {
        val p = proposal(user, id)
        if (p.status != "pending") throw ApiFail(409, "proposal_decided", "This suggestion was already ${p.status}.")
        val subject = user.case.people.first { it.ref == p.subjectRef }
        val fact = FactRec(UUID.randomUUID(), p.key, JsonPrimitive(true), "n/a", null, null, "letter", subject.id, p.documentId)
        user.case.facts.removeAll { it.key == p.key && it.subjectId == subject.id }
        user.case.facts.add(fact)
        p.status = "accepted"; p.decidedAt = now(); p.factId = fact.id
        reevaluate(user)
        user.case.revision++
        log(user, "proposal_accepted", "you", "You accepted: ${label(p.key)}.")
        return decided(p)
    }

    private fun rejectProposal(c: Call, id: String): Reply {
        val p = proposal(c.user, id)
        if (p.status != "pending") throw ApiFail(409, "proposal_decided", "This suggestion was already ${p.status}.")
        p.status = "rejected"; p.decidedAt = now(); p.reason = c.json().str("reason")
        log(c.user, "proposal_rejected", "you", "You turned down: ${label(p.key)}" + (p.reason?.let { " ($it)" } ?: "") + ".")
        return decided(p)
    }

    private fun undoProposal(user: User, id: String): Reply {
        val p = proposal(user, id)
        if (p.status == "pending") throw ApiFail(409, "proposal_pending", "There is nothing to undo yet.")
        if (p.status == "accepted" && user.case.facts.removeAll { it.id == p.factId }) {
            reevaluate(user)
            user.case.revision++
        }
        p.status = "pending"; p.decidedAt = null; p.factId = null; p.reason = null
        log(user, "proposal_undone", "you", "You undid your answer to: ${label(p.key)}.")
        return decided(p)
    }

    // ---- reminders and exports ---------------------------------------------------------------------

    private fun reminderId(ob: ObligationRec) = stableId("${ob.id}/reminder")
    private fun reminderKind(ob: ObligationRec) = if (ob.estimated) "check_in" else "due"

    /** 3 days before the due date (not before today) plus any snooze, at the window start (09:00 by default). */
    private fun fireAt(user: User, ob: ObligationRec): Instant? {
        val due = ob.dueOn ?: return null
        if (!ob.open) return null
        val window = user.reminderWindow
        val time = window?.start?.let { runCatching { LocalTime.parse(it) }.getOrNull() } ?: LocalTime.of(9, 0)
        val today = today(user)
        val day = due.minusDays(3).let { if (it.isBefore(today)) today else it }.plusDays(ob.reminderSnoozeDays.toLong())
        return day.atTime(time).atZone(zone(window?.tz ?: user.timeZone)).toInstant()
    }

    private fun reminderJson(user: User, ob: ObligationRec): JsonObject? {
        val at = fireAt(user, ob) ?: return null
        return obj(
            "id" to reminderId(ob), "obligation_id" to ob.id, "kind" to reminderKind(ob), "fire_at" to timestamp(at),
            "due_on" to ob.dueOn.toString(), "title" to ob.title,
            "push" to obj("title" to ob.title, "body" to "Due on ${ob.dueOn}. Open the app to see the steps.",
                "time_sensitive" to !ob.dueOn!!.isAfter(today(user).plusDays(3))),
        )
    }

    private fun reminders(user: User): Reply = ok(obj("reminders" to
        if (user.pausedAt != null) emptyList() else openObligations(user).mapNotNull { reminderJson(user, it) }))

    private fun snooze(c: Call, id: String): Reply {
        val user = c.user
        val ob = user.case.obligations.values.firstOrNull { reminderId(it) == parseId(id) && fireAt(user, it) != null }
            ?: notFound("reminder")
        val days = c.json().int("days") ?: badRequest("days is required.")
        if (days !in 1..365) badRequest("days must be 1 to 365.")
        ob.reminderSnoozeDays += days
        log(user, "reminder_snoozed", "you", "You snoozed the reminder for \"${ob.title}\" by $days days.", "obligation", ob.id)
        return ok(reminderJson(user, ob)!!)
    }

    private fun exportJson(e: ExportRec) = obj(
        "id" to e.id, "status" to e.status, "include" to e.include, "requested_at" to timestamp(e.requestedAt),
        "expires_at" to e.expiresAt?.let { timestamp(it) }, "fetched_at" to e.fetchedAt?.let { timestamp(it) },
    )

    /** An export is "requested" when made and "ready" (for 7 days) from the next time it is looked at. */
    private fun advance(e: ExportRec): ExportRec {
        if (e.status == "requested" && now() >= e.requestedAt) {
            e.status = "ready"
            e.expiresAt = now().plus(7, ChronoUnit.DAYS)
        }
        return e
    }

    private fun requestExport(c: Call): Reply {
        val include = c.json().str("include") ?: badRequest("include is required.")
        val e = ExportRec(UUID.randomUUID(), include, now())
        c.user.exports[e.id] = e
        log(c.user, "export_requested", "you", "You asked for an export (${include.replace('_', ' ')}).")
        return ok(exportJson(e))
    }

    // ---- copy and config ---------------------------------------------------------------------------

    private fun language(c: Call) = if (c.query["language"] == "nl") "nl" else "en"

    private fun config(): Reply = ok(obj(
        "api_version" to 1, "server_time" to timestamp(now()), "stub" to true,
        "upload_max_bytes" to maxUpload, "rules" to Rules.summary,
    ))

    private fun copyMe(c: Call): Reply = ok(obj(
        "language" to language(c),
        "me" to mapOf("title" to "Me", "pause" to "Pause Adapty", "delete" to "Delete my account",
            "export" to "Download my data", "reminders" to "Reminders") + meCopyKeys,
        "exports" to mapOf("data" to "Your facts, plan and settings", "data_and_letters" to "Everything, including your letters") + exportCopyKeys,
        "account_refusals" to mapOf("not_signed_in" to "Sign in to keep your plan."),
        "retention" to obj(
            "title" to "What we keep", "intro" to "This stand-in server keeps everything in memory only.",
            "items" to listOf(obj("key" to "case", "text" to "Your facts and plan, until the server stops.")),
            "after" to "Nothing is kept after the stub backend stops.",
        ),
    ))

    // me: the copy keys the Me screens look up (app/account: hub rows, knows, activity, pause, delete, export).
    private val meCopyKeys = mapOf(
        "hub_title" to "Me", "hub_knows" to "What Adapty knows", "hub_activity" to "Activity",
        "hub_reminders" to "Reminders", "hub_offline" to "Offline", "hub_privacy" to "Privacy",
        "hub_export" to "Download my data", "hub_pause" to "Pause Adapty", "hub_delete" to "Delete my account",
        "knows_title" to "What Adapty knows", "knows_intro" to "These are the facts your plan is built from.",
        "knows_retract" to "Remove", "knows_retract_title" to "Remove this fact?", "knows_you" to "You",
        "activity_title" to "Activity", "activity_intro" to "Everything that changed in your case, newest first.",
        "pause_title" to "Pause Adapty", "pause_detail" to "Reminders stop until you come back. Your case is kept.",
        "pause_confirm" to "Pause now", "dormant_detail" to "Adapty is paused. Open the app to pick up again.",
        "account_delete_title" to "Delete my account",
        "account_delete_intro" to "This deletes your case, your letters and your account.",
        "account_delete_export_first" to "An export is still being prepared.",
        "account_delete_export_first_action" to "See the export", "account_delete_export_skip" to "Delete without it",
        "account_delete_kept" to "What happens",
        "account_delete_survives_backups" to "Backups are cleared within 30 days.",
        "account_delete_survives_request" to "Deleting cannot be undone.",
        "account_delete_hold" to "Hold to delete my account", "account_delete_deleting" to "Deleting\u2026",
        "account_delete_in_progress" to "Your account is being deleted.",
        "account_delete_in_progress_detail" to "You can close the app.",
        "account_delete_offline" to "Couldn't delete right now.", "account_delete_offline_detail" to "Check your connection and try again.",
        "memory_failed" to "Couldn't load what is remembered.", "retry" to "Try again", "memory_empty" to "Nothing is remembered yet.",
        "memory_off" to "Remembering is off.", "memory_history" to "History", "memory_delete" to "Forget this",
    )
    private val exportCopyKeys = mapOf(
        "title" to "Request export", "intro" to "Choose what to include. It is ready in a moment.",
        "care" to "Letters can hold sensitive details. Keep the file safe.",
        "ready" to "Your export is ready.", "ready_detail" to "It stays available for 7 days.",
        "delay_explained" to "Preparing your export\u2026", "failed" to "The export failed.",
        "ask_again" to "Request a new export", "already_fetched" to "You already downloaded this export.", "done" to "Done",
        "choice_data" to "Your facts, plan and settings", "choice_letters" to "Everything, including your letters",
    )

    private fun copyChat(c: Call): Reply = ok(obj(
        "language" to language(c),
        "chat" to mapOf("title" to "Ask", "placeholder" to "Ask about your plan", "slow" to "This is taking longer than usual.",
            // chat: the texts the chat screens look up.
            "new" to "New chat", "loading" to "Loading\u2026", "list_failed" to "Your conversations did not load.",
            "list_empty" to "No conversations yet. Ask anything about your plan.", "retry" to "Try again",
            "thread_failed" to "This conversation did not load.", "composer" to "Ask about your plan",
            "send_failed" to "That did not send. Try again.", "delete" to "Delete", "source" to "Source",
            "copy" to "Copy", "copied" to "Copied", "hand_off_open" to "Where to get help", "settings" to "Privacy settings",
            "quoted_nl" to "Quoted in Dutch", "quoted_en" to "Quoted in English", "not_covered_open" to "What Adapty covers",
            "report_open" to "Report this answer", "report_title" to "Report an answer",
            "report_intro" to "What is wrong with this answer?",
            "report_reason_date_wrong" to "A date is wrong", "report_reason_date_wrong_detail" to "The answer names a wrong date.",
            "report_reason_source_does_not_say" to "The source does not say this", "report_reason_source_does_not_say_detail" to "The quoted source says something else.",
            "report_reason_wrong_person" to "It is about someone else", "report_reason_wrong_person_detail" to "The answer mixes up people in your case.",
            "report_reason_other" to "Something else", "report_reason_other_detail" to "Anything else that is wrong.",
            "report_send" to "Send", "report_cancel" to "Cancel", "report_failed" to "The report did not send. Try again.",
            "report_sent_title" to "Thank you", "report_sent_detail" to "We will look at this answer.",
            "offline_withheld_one" to "1 question is waiting for a connection.", "offline_withheld_many" to "%d questions are waiting for a connection.",
            "offline_withheld_why" to "Questions are sent once you are online again.",
            "proposal_title" to "Add to your case?", "proposal_accept" to "Add", "proposal_reject" to "Not now",
            "proposal_failed" to "That did not save. Try again.", "proposal_added" to "Added to your case", "proposal_undo" to "Undo",
            // me: the offline screen (me/offline) looks these up in the chat copy.
            "offline_intro" to "Without a connection you can still read what is stored on this phone.",
            "offline_age_today" to "Your case was saved today.", "offline_age_days" to "Your case was saved %d days ago.",
            "offline_readable" to "You can read", "offline_readable_case" to "Your case and its deadlines",
            "offline_readable_letters" to "Letters you scanned", "offline_queued" to "Waits for a connection",
            "offline_queued_scan" to "A scanned letter is uploaded once you are online",
            "offline_needs_internet" to "Needs a connection", "offline_needs_internet_question" to "Asking a question",
            "offline_needs_internet_export" to "Exporting your data", "offline_needs_internet_delete" to "Deleting your account",
            // case2: the what-if screen (ask/what-if).
            "what_if_title" to "What if\u2026", "what_if_nothing" to "Nothing in your plan would change.",
            "what_if_appeared" to "Would be added", "what_if_disappeared" to "Would no longer apply", "what_if_moved" to "Would move",
            // chat11: what dictation is doing, or why it stopped (showDictationStatus).
            "dictation_listening" to "Listening\u2026 Tap the microphone again to stop.", "dictation_transcribing" to "Writing down what you said\u2026",
            "dictation_failed" to "That recording could not be written down. Try again.",
            "dictation_denied" to "Adapty may not use the microphone. Allow it in the phone's settings to speak a question.",
            "dictation_too_long" to "That recording was too long. Ask in shorter parts."),
        // ask2: the refusal kinds the stub's rules give (refusalFor), and the label of the button to the privacy settings.
        "refusals" to mapOf(
            "category_out_of_scope" to obj("text" to "Adapty does not answer questions about criminal matters.", "next" to "See what Adapty covers, or ask about your plan."),
            "category_declined" to obj("text" to "You have not allowed Adapty to read about this kind of topic.", "next" to "Allow it in the privacy settings, then ask again.")),
        "ai_notice" to obj("title" to "About answers", "points" to listOf("Answers here come from a stand-in server."), "accept" to "OK"),
        "not_covered" to obj("title" to "Not covered", "lead" to "Some topics are not covered yet.", "covers" to "Registration, work and insurance.",
            "hand_off" to "Ask a professional.", "areas" to emptyList<String>()),
        "hand_off" to obj("title" to "Where to get help", "lead" to "These organisations can help.", "entries" to listOf(
            // chat: two organisations for the hand-off screen.
            obj("name" to "Juridisch Loket", "what" to "Free legal advice by phone or online.", "cost" to "Free",
                "url" to "https://www.juridischloket.nl", "phone" to "0800 8020"),
            obj("name" to "IND", "what" to "Questions about residence permits.", "cost" to "Free",
                "url" to "https://ind.nl"))),
    ))

    // ---- case2: a change about one person ------------------------------------------------------------

    /** The person an answer is about: the one its subject_id names, else the case owner. A child's
     *  arrival_date brings them to live here, a departure_date takes them abroad. */
    private fun answerSubject(user: User, body: JsonObject, key: String): PersonRec {
        val id = body.str("subject_id") ?: return user.case.people.first()
        val person = user.case.people.firstOrNull { it.id == parseId(id) } ?: badRequest("Unknown subject_id: $id", "unknown_subject")
        if (person.relation != "self" && key == "arrival_date") person.inNetherlands = true
        if (person.relation != "self" && key == "departure_date") person.inNetherlands = false
        return person
    }

    /** A new person {relation, in_netherlands, birth_month?, birth_year?, birth_precision?}; a birth after this
     *  month is refused. The case is re-evaluated (a child living here gets its own registration). */
    private fun addPerson(c: Call): Reply {
        val user = c.user
        val body = c.json()
        val relation = body.str("relation") ?: badRequest("A person needs a relation.")
        val year = body.int("birth_year")
        val month = body.int("birth_month")
        if (year != null && java.time.YearMonth.of(year, month ?: 1).isAfter(java.time.YearMonth.from(today(user)))) {
            badRequest("A birth date cannot be in the future.", "birth_in_future")
        }
        val position = user.case.people.count { it.relation == relation } + 1
        val person = PersonRec(UUID.randomUUID(), "$relation:$position", relation, position, body.bool("in_netherlands") ?: true,
            month, year, body.str("birth_precision") ?: if (month != null) "month" else if (year != null) "year" else null)
        user.case.people.add(person)
        reevaluate(user)
        user.case.revision++
        log(user, "person_added", "you", "You added ${Rules.nameOf(person, lower = true)} to your case.")
        return ok(plan(user))
    }

    // ---- ask2: refusals and citations --------------------------------------------------------------
    // The assistant is not rebuilt; these plain rules decide which questions it refuses and what an
    // answer cites. The refusal kinds are the app's (its chat copy's `refusals`, keyed like the API's
    // category errors): criminal matters are out of scope; a kind of letter the user has not allowed
    // Adapty to read (the privacy topics) is declined until it is allowed (PUT me/consent).

    private val outOfScopeWords = setOf("criminal", "crime", "arrest", "arrested", "police", "prison", "conviction", "strafrecht", "politie")
    private val topicWords = mapOf(
        "health" to setOf("doctor", "hospital", "illness", "medical", "medicine", "huisarts", "ziekenhuis"),
        "asylum" to setOf("asylum", "refugee", "asiel", "coa"),
        "fines" to setOf("fined", "fines", "penalty", "boete", "cjib"),
    )

    private fun words(text: String) = Regex("""[\p{L}\p{N}%]+""").findAll(text.lowercase(Locale.ROOT)).map { it.value }.toSet()

    /** "category_out_of_scope", "category_declined" or null (answered), from the question's words and the user's consents. */
    private fun refusalFor(user: User, question: String): String? {
        val words = words(question)
        if (words.any { it in outOfScopeWords }) return "category_out_of_scope"
        val topic = topicWords.entries.firstOrNull { (_, w) -> words.any { it in w } }?.key ?: return null
        return if (user.consents[topic]?.granted == true) null else "category_declined"
    }

    // The statutes the rules name (Rules.kt), at the official collection of Dutch law.
    private val statuteUrls = mapOf(
        "Wet basisregistratie personen" to "https://wetten.overheid.nl/BWBR0033715",
        "Zorgverzekeringswet" to "https://wetten.overheid.nl/BWBR0018450",
        "Handelsregisterwet" to "https://wetten.overheid.nl/BWBR0021777",
    )
    private val commonWords = setOf("the", "and", "for", "your", "you", "dutch", "take", "out", "apply", "open", "register", "collect", "at")

    /**
     * One citation part per open obligation of the case the answer is about: the conversation's own
     * obligation, and each one whose title shares a word with the question. It quotes why the rule
     * applies, titled with the statute (else the obligation), linked to the statute when it names one.
     */
    private fun citations(user: User, conv: ConversationRec, question: String): List<PartRec> {
        // Words of one or two letters ("a", "I", "tb") name nothing on their own.
        val asked = words(question).filter { it.length > 2 }.toSet() - commonWords
        return openObligations(user).filter { ob -> ob.id == conv.obligationId || (words(ob.title) - commonWords).any { it in asked } }
            .map { ob ->
                PartRec(UUID.randomUUID(), "citation", "").also {
                    it.citation = obj("quote" to ob.why, "title" to (ob.statute ?: ob.title), "url" to ob.statute?.let(statuteUrls::get),
                        "language" to "en")
                }
            } + letterQuotes(user, conv, asked)
    }

    /**
     * The user's letters the answer is about, the conversation's own and each one whose sender the
     * question names: the letter's first sentence that shares a word with the question (else its first).
     */
    private fun letterQuotes(user: User, conv: ConversationRec, asked: Set<String>): List<PartRec> =
        user.documents.values.filter { d -> d.id == conv.documentId || d.fields["sender"]?.let { (words(it) - commonWords).any { w -> w in asked } } == true }
            .mapNotNull { d ->
                val sentences = d.text.split(Regex("""(?<=[.!?])\s+|\n+""")).map { it.trim() }.filter { it.isNotEmpty() }
                val sentence = sentences.firstOrNull { (words(it) - commonWords).any { w -> w in asked } } ?: sentences.firstOrNull()
                sentence?.let { PartRec(UUID.randomUUID(), "letter_quote", "").also { p -> p.letterQuote = it; p.quoteDocumentId = d.id } }
            }
}

private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
