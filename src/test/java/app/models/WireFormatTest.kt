package app.models

import app.network.ApiClient
import app.repository.DocumentsPage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each response family decodes through the app's own codec and encodes back to the same JSON. */
class WireFormatTest {
    private val codec = ApiClient.requestCodec

    private fun <T> roundTrip(serializer: KSerializer<T>, json: String): T {
        val value = codec.decodeFromString(serializer, json)
        val encoded = codec.encodeToString(serializer, value)
        assertEquals(Json.parseToJsonElement(json), Json.parseToJsonElement(encoded))
        return value
    }

    private val u1 = "6F1C2B4E-0D4A-4C1B-9E2F-0A1B2C3D4E5F"
    private val u2 = "A0B1C2D3-E4F5-4A6B-8C7D-9E0F1A2B3C4D"

    @Test
    fun casePlan() {
        val item = """{"obligation_id":"$u2","rule_id":"brp","subject_id":"$u1","kind":"obligation","title":"Register",
            "person":"You","why":"You moved here","due_on":"2026-02-25","estimated":true,"needs_review":false,
            "progress":"todo","steps_done":1,"steps_total":2}"""
        val plan = roundTrip(Plan.serializer(), """{"account":{"state":"linked","providers":["google"]},
            "case":{"id":"$u1","revision":3,"time_zone":"Europe/Amsterdam","evaluated_at":"2026-03-01T09:00:00Z"},
            "people":[{"id":"$u1","relation":"self","position":0,"in_netherlands":true}],
            "facts":[{"id":"$u2","key":"arrival_date","value":"2026-02-20","precision":"exact","range_start":"2026-02-20",
              "source":"onboarding","subject_id":"$u1"}],
            "groups":{"needs_you":[$item],"in_progress":[],"tracking":[],"worth_doing_soon":[],"later":[],"done":[]},
            "coming_later":[{"title":"Pension"}]}""")
        assertEquals(3, plan.caseSummary.revision)
        assertEquals(ItemStatus.TODO, plan.groups.flatten().single().progress)
        assertEquals(Version(2026, 2, 25), plan.groups.needsYou[0].dueOn)
        assertEquals(FactPrecision.EXACT, plan.facts[0].precision)
    }

    @Test
    fun aMissingRequiredKeyIsASerializationError() {
        val item = """{"rule_id":"brp","subject_id":"$u1","kind":"obligation","title":"Register","person":"You",
            "why":"You moved here","estimated":true,"needs_review":false,"progress":"todo","steps_done":1}"""
        for ((serializer, json) in listOf<Pair<KSerializer<out Any>, String>>(ItemSerializer to item, Plan.serializer() to "{}")) {
            val failure = runCatching { codec.decodeFromString(serializer, json) }.exceptionOrNull()
            assertTrue("$failure", failure is kotlinx.serialization.SerializationException)
        }
    }

    @Test
    fun conversationAndMessages() {
        val list = roundTrip(ConversationList.serializer(),
            """{"conversations":[{"id":"$u1","anchor_kind":"case","title":"Health insurance"}]}""")
        assertEquals("case", list.conversations[0].anchorKind)
        val messages = roundTrip(MessageList.serializer(), """{"messages":[{"id":"$u2","role":"assistant","status":"sent",
            "text":"Yes.","created_at":"2026-03-01T09:00:00Z","parts":[{"id":"$u1","kind":"text","text":"Yes.",
            "citation":{"quote":"Within 4 months","url":"https://example.org/zvw"}}],
            "attachments":[{"document_id":"$u1","page_count":2}]}]}""")
        assertTrue(messages.messages[0].isAwaitingReply)
        roundTrip(AskAccepted.serializer(), """{"message_id":"$u1","question_id":"$u2"}""")
    }

    @Test
    fun documentsAndLetter() {
        val page = roundTrip(DocumentsPage.serializer(), """{"documents":[{"id":"$u1","kind":"letter","status":"read",
            "sender":"Belastingdienst","amounts":[{"role":"due","cents":12050}],"hidden":{"bsn":true,"numbers":2}}],
            "next_cursor":"c2","counts_by_month":{"2026-02":1}}""")
        assertEquals(12050L, page.documents[0].amounts[0].cents?.toLong())
    }

    @Test
    fun remindersCopyAgentConsentAndExports() {
        roundTrip(UpcomingReminders.serializer(), """{"reminders":[{"id":"$u1","obligation_id":"$u2","kind":"due",
            "fire_at":"2026-03-01T08:00:00Z","due_on":"2026-03-02","title":"Register","push":{"title":"Tomorrow",
            "body":"Register at the municipality","time_sensitive":true}}]}""")
        roundTrip(MeCopy.serializer(), """{"language":"en","me":{"title":"Me"},"exports":{"all":"Everything"},
            "account_refusals":{},"retention":{"title":"Kept","intro":"We keep","items":[{"key":"facts","text":"Facts"}],
            "after":"Then deleted"}}""")
        val agent = roundTrip(AgentSummary.serializer(), """{"name":"Adapty","status":{"state":"idle","text":"Ready"},
            "counts":{"approvals_pending":1,"memories":2,"media":4,"reminders":3},"note":{"text":"Noted"}}""")
        assertEquals("Ready", agent.status.text)
        val consent = roundTrip(ConsentStates.serializer(), """{"categories":[{"category":"health","granted":true,
            "text_version":1},{"category":"fines","granted":false}]}""")
        assertEquals(setOf("health"), consent.grantedCategories)
        val exports = roundTrip(ExportList.serializer(),
            """{"exports":[{"id":"$u1","status":"ready","include":"all","requested_at":"2026-03-01T09:00:00Z"}]}""")
        assertEquals("ready", exports.exports[0].status)
        val error = codec.decodeFromString(ErrorEnvelope.serializer(), """{"error":{"code":"invalid_token","message":"No."}}""")
        assertEquals("invalid_token", error.error.code)
    }

    @Test
    fun instantsAreWrittenInWholeSecondsUtc() {
        val account = codec.decodeFromString(Account.serializer(),
            """{"state":"anonymous","providers":[],"apns_token_cleared_at":"2026-03-01T10:00:00.750+01:00"}""")
        val written = Json.parseToJsonElement(codec.encodeToString(Account.serializer(), account))
        assertEquals("2026-03-01T09:00:00Z", written.jsonObject["apns_token_cleared_at"]!!.jsonPrimitive.content)
    }

    @Test
    fun uuidsAreWrittenUpperCaseAndMustBeWhole() {
        val lower = u1.lowercase()
        val response = codec.decodeFromString(AnonResponse.serializer(), """{"token":"t","user_id":"$lower","case_id":"$u2"}""")
        assertTrue(codec.encodeToString(AnonResponse.serializer(), response).contains("\"user_id\":\"$u1\""))
        val failure = runCatching {
            codec.decodeFromString(AnonResponse.serializer(), """{"token":"t","user_id":"6f1c-1-1-1-1","case_id":"$u2"}""")
        }.exceptionOrNull()
        assertTrue(failure is kotlinx.serialization.SerializationException)
    }

    @Test
    fun jsonValuesWriteWholeDoublesAsIntegers() {
        val value = codec.decodeFromString(JsonValueSerializer, """{"children":2.0,"share":0.5,"names":["a",true,null]}""")
        assertEquals("""{"children":2,"share":0.5,"names":["a",true,null]}""", codec.encodeToString(JsonValueSerializer, value))
    }

    @Test
    fun versionsParseAndFormatDates() {
        assertEquals(Version(2026, 2, 5), Version.parse("2026-02-05"))
        assertEquals("2026-02-05", Version(2026, 2, 5).toString())
        assertNull(Version.parse("2026-02"))
        assertNull(Version.parse("2026-02-x"))
        assertTrue(Version(2025, 12, 31) < Version(2026, 1, 1))
    }
}
