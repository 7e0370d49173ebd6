// A stand-in for the app's backend, not the real service: a handful of plain, hand-written rules that
// turn a case's facts into obligations. They are deliberately simple and are not legal advice; the
// real rule engine is not rebuilt here.
package stubs.backend

import java.time.LocalDate
import java.time.YearMonth

/** One obligation a rule derives for one person. */
class RuleHit(
    val ruleId: String,
    val subject: PersonRec,
    val kind: String,
    val title: String,
    val why: String,
    val consequence: String,
    val statute: String?,
    val anchor: LocalDate?,
    val due: LocalDate?,
    val estimated: Boolean,
    /** A fact of this key set to true (about the same person) marks the obligation done. */
    val doneFact: String?,
    val inputs: List<Pair<String, String>>,
    val steps: List<Pair<String, String>>,
)

object Rules {
    /** The rules in words, as listed in README-snippet.txt. */
    val summary = listOf(
        "arrival_date -> 'Register at the municipality (BRP)' due arrival + 5 days (done by brp_registered); " +
            "the same for every partner/child marked in_netherlands",
        "a job (employment_start_date, employment_type employed/self_employed, or route hsm) -> " +
            "'Take out Dutch health insurance' due start (or arrival) + 4 months (done by dutch_health_insurance)",
        "route hsm/hsm_partner/student/self_employed/family_nl/family_eu + arrival_date -> " +
            "'Collect your residence card at the IND' due arrival + 14 days, estimated (done by residence_card_collected)",
        "route hsm/hsm_partner/student/self_employed/family_nl + arrival_date -> " +
            "'Take the TB test at the GGD' due arrival + 3 months (done by tb_test_done)",
        "route hsm + employment_start_date -> 'Apply for the 30% ruling' (recommended) due start + 4 months " +
            "(done by ruling_30_applied)",
        "route self_employed or employment_type self_employed -> 'Register your business at the KvK' " +
            "due start (or arrival) + 7 days (done by kvk_registered)",
        "arrival_date -> 'Open a Dutch bank account' (recommended, no due date; done by bank_account)",
    )

    private val permitRoutes = setOf("hsm", "hsm_partner", "student", "self_employed", "family_nl", "family_eu")
    private val tbRoutes = setOf("hsm", "hsm_partner", "student", "self_employed", "family_nl")

    fun derive(case: CaseRec): List<RuleHit> {
        val self = case.people.first()
        val facts = Facts(case, self)
        val hits = ArrayList<RuleHit>()
        val arrival = facts.date("arrival_date")
        val start = facts.date("employment_start_date")
        val route = facts.text("route")
        val employment = facts.text("employment_type")

        if (arrival != null) {
            for (person in case.people.filter { it === self || it.inNetherlands }) {
                val who = if (person === self) "" else " " + nameOf(person, lower = true)
                // case2: someone who came later (their own arrival_date) registers from that day.
                val arrival = (if (person === self) null else Facts(case, person).date("arrival_date")) ?: arrival
                hits += RuleHit(
                    "brp_registration", person, "required",
                    "Register$who at the municipality (BRP)",
                    "${if (person === self) "You" else nameOf(person)} arrived on ${arrival.first}. Anyone who will live in the Netherlands for 4 months or more " +
                        "registers at the gemeente within 5 days of arrival.",
                    "Without registration there is no BSN, and the gemeente can fine you.",
                    "Wet basisregistratie personen", arrival.first, arrival.first.plusDays(5), arrival.second,
                    if (person === self) "brp_registered" else null,
                    listOf("arrival_date" to "anchor", "municipality" to "context"),
                    listOf(
                        "book_appointment" to "Book an appointment at your gemeente",
                        "gather_documents" to "Gather your passport and proof of address",
                        "attend_appointment" to "Go to the appointment",
                    ),
                )
            }
        }

        val hasJob = start != null || employment in setOf("employed", "self_employed") || route == "hsm"
        val jobAnchor = start ?: arrival
        if (hasJob) {
            hits += RuleHit(
                "health_insurance", self, "required", "Take out Dutch health insurance",
                "You work in the Netherlands" + (jobAnchor?.let { " from ${it.first}" } ?: "") +
                    ". Working here makes Dutch basic health insurance compulsory within 4 months.",
                "The CAK can fine you and charge the premium back to your first working day.",
                "Zorgverzekeringswet", jobAnchor?.first, jobAnchor?.first?.plusMonths(4), jobAnchor?.second ?: true,
                "dutch_health_insurance",
                listOf("employment_start_date" to "anchor", "employment_type" to "condition", "route" to "condition"),
                listOf("compare_policies" to "Compare basic policies", "take_out_policy" to "Take out a policy"),
            )
        }

        if (route in permitRoutes && arrival != null) {
            hits += RuleHit(
                "residence_card", self, "required", "Collect your residence card at the IND",
                "Your route ($route) needs a residence permit. The card is usually ready about two weeks after arrival.",
                "Without the card you cannot show that you live here lawfully.",
                null, arrival.first, arrival.first.plusDays(14), true,
                "residence_card_collected",
                listOf("route" to "condition", "arrival_date" to "anchor"),
                listOf("book_ind_appointment" to "Book an IND desk appointment", "collect_card" to "Collect the card"),
            )
        }

        if (route in tbRoutes && arrival != null) {
            hits += RuleHit(
                "tb_test", self, "required", "Take the TB test at the GGD",
                "Your route ($route) asks for a tuberculosis test within 3 months of arrival.",
                "The IND can refuse or withdraw the residence permit.",
                null, arrival.first, arrival.first.plusMonths(3), arrival.second,
                "tb_test_done",
                listOf("route" to "condition", "arrival_date" to "anchor"),
                listOf("book_ggd_appointment" to "Book a GGD appointment", "take_test" to "Take the test"),
            )
        }

        if (route == "hsm" && start != null) {
            hits += RuleHit(
                "ruling_30", self, "recommended", "Apply for the 30% ruling",
                "You came as a highly skilled migrant and started work on ${start.first}. Applying within 4 months " +
                    "lets the ruling start from your first working day.",
                "A later application only counts from the month after it is filed.",
                null, start.first, start.first.plusMonths(4), start.second,
                "ruling_30_applied",
                listOf("route" to "condition", "employment_start_date" to "anchor"),
                listOf("ask_employer" to "Ask your employer to file the joint application"),
            )
        }

        if (route == "self_employed" || employment == "self_employed") {
            val anchor = start ?: arrival
            hits += RuleHit(
                "kvk_registration", self, "required", "Register your business at the KvK",
                "You work for yourself. A business registers at the Chamber of Commerce (KvK) no later than a week " +
                    "after it starts.",
                "Working without registration can lead to a fine.",
                "Handelsregisterwet", anchor?.first, anchor?.first?.plusDays(7), anchor?.second ?: true,
                "kvk_registered",
                listOf("route" to "condition", "employment_type" to "condition", "employment_start_date" to "anchor"),
                listOf("book_kvk_appointment" to "Book a KvK appointment", "register" to "Register the business"),
            )
        }

        if (arrival != null) {
            hits += RuleHit(
                "bank_account", self, "recommended", "Open a Dutch bank account",
                "Salary, rent and health insurance premiums are easiest with a Dutch bank account.",
                "Nothing is due, but many payments need a Dutch IBAN.",
                null, arrival.first, null, false,
                "bank_account",
                listOf("arrival_date" to "context"),
                listOf("choose_bank" to "Choose a bank", "open_account" to "Open the account"),
            )
        }
        return hits
    }

    /** "You", "Your partner", "Child 2". */
    fun nameOf(person: PersonRec, lower: Boolean = false): String {
        val name = when (person.relation) {
            "self" -> "You"
            "partner" -> "Your partner"
            "child" -> "Child ${person.position}"
            else -> person.relation.replaceFirstChar { it.uppercase() }
        }
        return if (lower) name.replaceFirstChar { it.lowercase() } else name
    }

    /** Reads a case's facts about one person. */
    class Facts(private val case: CaseRec, private val person: PersonRec) {
        fun get(key: String): FactRec? = case.facts.lastOrNull { it.key == key && it.subjectId == person.id }

        fun text(key: String): String? = get(key)?.value?.let { plain(it) }?.takeIf { it.isNotEmpty() }

        fun isTrue(key: String): Boolean = text(key) == "true"

        /** The date of a date fact (its value, else its range start) and whether it is only an estimate. */
        fun date(key: String): Pair<LocalDate, Boolean>? {
            val fact = get(key) ?: return null
            val date = parseDate(plain(fact.value)) ?: parseDate(fact.rangeStart ?: "") ?: return null
            return date to (fact.precision != "exact")
        }
    }

    fun parseDate(text: String): LocalDate? =
        runCatching { LocalDate.parse(text.take(10)) }.getOrNull()
            ?: runCatching { YearMonth.parse(text.take(7)).atDay(1) }.getOrNull()
}
