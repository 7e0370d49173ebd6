/*
 * Each screen composable gets its state from resolvePlan, builds the choices or search results it
 * offers, and hands them to onboardingScreen with a back action bound to state.back(). The choice
 * and search composables in the content block get the same state object. The two search screens
 * keep their query in saveable state and rerun the lookup only when the query changes.
 * ArrivalScreen also draws a date picker dialog beside the screen while a flag is set, and the
 * picker's done action stores the chosen day through state.setArrivalDate. describeSituation gives
 * a readable long date for an exact arrival answer.
 */
package app.onboarding3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.onboarding.AnswerType
import app.onboarding.ArrivedBeforeJuly
import app.onboarding.ArrivedThisMonth
import app.onboarding.ArrivedThisWeek
import app.onboarding.ArrivingSoon
import app.onboarding.EmploymentType
import app.onboarding.Exact
import app.onboarding.HereOverYear
import app.onboarding.NavTarget
import app.onboarding.Route as HuisvestingRoute
import app.startup.CountryRegistry
import onboarding2.OnboardingFormatter
import app.startup.ReferenceData
import app.session.screenIcon
import app.wizard.WizardMood

// The onboarding steps that build, moved here from OnboardingScreens.kt (whose other steps need
// helpers that are not in the build).

@Composable
fun RouteScreen() {
    // The same state object backs the back action and the choice list, so both act on one plan.
    val state = resolvePlan()
    // Joining family here is stored as FAMILY_NL, not the EU variant.
    val options = listOf(
        Card(
            title = "A job as a highly skilled migrant",
            detail = "Your employer is an IND-recognised sponsor",
            symbol = "briefcase",
            route = HuisvestingRoute.HSM,
        ),
        Card(
            title = "I am an EU, EEA or Swiss citizen",
            detail = "No permit needed, but the paperwork still is",
            symbol = "flag",
            route = HuisvestingRoute.EU,
        ),
        Card(title = "Studying here", detail = "A Dutch university or hogeschool", symbol = "graduationcap", route = HuisvestingRoute.STUDENT),
        Card(
            title = "Working for myself",
            detail = "Freelance, a startup, or the DAFT treaty",
            symbol = "hammer",
            route = HuisvestingRoute.SELF_EMPLOYED,
        ),
        Card(
            title = "Joining family here",
            detail = "A partner, parent or child already in the Netherlands",
            symbol = "heart",
            route = HuisvestingRoute.FAMILY_NL,
        ),
        Card(title = "Asylum or protection", detail = "Adapty cannot help with this yet", symbol = "shield", route = HuisvestingRoute.PROTECTION),
        Card(title = "I am not sure yet", detail = "We will ask a little more", symbol = "questionmark", route = HuisvestingRoute.NOT_SURE),
    )
    onboardingScreen(
        number = 2,
        title = "What brings you here?",
        subtitle = "This decides which rules apply to you.",
        tone = WizardMood.HELLO,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.ROUTE),
    ) {
        RouteChoices(options, state)
    }
}

/**
 * Wires a country search and a footer that both read the stored nationality.
 */
@Composable
fun PassportScreen() {
    val state = resolvePlan()
    // rememberSaveable keeps the query across configuration changes and recreation, and the
    // country list is rebuilt from it because plain remember is not saved.
    var searchText by rememberSaveable { mutableStateOf("") }
    // The country search runs again only when the text changes.
    val countries = remember(searchText) { CountryRegistry.searchCountries(searchText) }
    // Read once so the footer and the search list get the same nationality in this composition.
    val nationality = state.getAnswers().nationality
    onboardingScreen(
        number = 37,
        title = "Which passport do you hold?",
        subtitle = "This decides whether you need a TB test and a residence card.",
        tone = WizardMood.LOOKING,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.PASSPORT),
        footer = { PassportFooter(nationality, state) },
    ) {
        // The setter lambda writes into searchText, which changes the remember key above, so
        // searchCountries runs again with the new text.
        PassportSearch(searchText, { searchText = it }, nationality, countries, state)
    }
}

/**
 * Lays out the same search pattern as PassportScreen, but over gemeenten, with the shared
 * onboarding footer.
 */
@Composable
fun CityScreen() {
    val state = resolvePlan()
    // Saved for the same reason as the passport query, so the matches come back after recreation.
    var searchText by rememberSaveable { mutableStateOf("") }
    // The search runs again only when the text changes, not on every recomposition.
    val matches = remember(searchText) { ReferenceData.searchGemeenten(searchText) }
    onboardingScreen(
        number = 4,
        title = "Which gemeente do you live in?",
        subtitle = "Registration, and much else, happens at the gemeente.",
        tone = WizardMood.LOOKING,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.CITY),
        footer = { OnboardingFooter(state) },
    ) {
        // Typing updates searchText, and that reruns searchGemeenten through the keyed remember.
        MunicipalitySearch(searchText, { searchText = it }, matches, state)
    }
}

@Composable
fun WorkScreen() {
    val state = resolvePlan()
    // Triple fields are positional: employment type, label, then symbol name. The label and the
    // symbol name are both String, so swapping them still compiles and only shows up on screen.
    val options = listOf(
        Triple(
            EmploymentType.EMPLOYED,
            "Employed by a Dutch company",
            "briefcase",
        ),
        Triple(
            EmploymentType.SELF_EMPLOYED,
            "Working for myself",
            "hammer",
        ),
        Triple(EmploymentType.STUDYING, "Studying", "graduationcap"),
        Triple(EmploymentType.LOOKING, "Looking for work", "magnifyingglass"),
    )
    onboardingScreen(
        number = 67,
        title = "What are you doing here day to day?",
        subtitle = "This sets when your health insurance is due and whether the 30% ruling can apply.",
        tone = WizardMood.THINKING,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.WORK),
    ) {
        WorkChoices(options, state)
    }
}

@Composable
fun SelfEmployedScreen() {
    val state = resolvePlan()
    // All three Triple fields are String, so the compiler cannot catch a swap of the key, the
    // title or the detail text. Each entry must keep that order.
    val options = listOf(
        Triple("daft", "The DAFT treaty", "US or Japanese citizens starting a business here"),
        Triple(
            "startup",
            "A startup permit",
            "With a recognised facilitator",
        ),
        Triple(
            "freelance",
            "Freelance or ZZP",
            "Registered at the KvK",
        ),
    )
    onboardingScreen(
        number = 40,
        title = "How are you working for yourself?",
        tone = WizardMood.THINKING,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.SELF_EMPLOYED),
    ) {
        SelfEmployedChoices(options, state)
    }
}

@Composable
fun FamilyScreen() {
    val state = resolvePlan()
    // Both a Dutch citizen and a residence-permit holder lead to HuisvestingRoute.FAMILY_NL; only
    // the EU option leads to FAMILY_EU.
    val options = listOf(
        Option(
            "dutch_partner",
            "A Dutch citizen",
            "A partner, parent or child with a Dutch passport",
            HuisvestingRoute.FAMILY_NL,
        ),
        Option(
            "eu_partner",
            "An EU, EEA or Swiss citizen",
            "Living here under free movement",
            HuisvestingRoute.FAMILY_EU,
        ),
        Option(
            "permit_holder",
            "Someone with a Dutch residence permit",
            "A work, study or other permit",
            HuisvestingRoute.FAMILY_NL,
        ),
    )
    onboardingScreen(
        number = 39,
        title = "Who are you joining?",
        subtitle = "Their status decides which rules apply to yours.",
        tone = WizardMood.IDLE,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.FAMILY),
    ) {
        FamilyChoices(options, state)
    }
}

/**
 * Offers preset arrival answers as chips, plus a separate picker for an exact day.
 */
@Composable
fun ArrivalScreen() {
    val state = resolvePlan()
    // Not saveable, so the picker closes on recreation while the draft date in pickedDate
    // survives.
    var pickerOpen by remember { mutableStateOf(false) }
    // The draft goes back into the dialog each time it opens, so reopening shows the last picked
    // day. Done does not reset it.
    var pickedDate by rememberSaveable { mutableStateOf<Long?>(null) }
    // Each Chip pairs a preset arrival answer with its label and two further strings. No chip
    // carries an exact date; that answer comes only from the picker.
    val options = listOf(
        Chip(
            ArrivedThisWeek,
            "This week",
            "week",
            "sun.max",
        ),
        Chip(
            ArrivedThisMonth,
            "About a month ago",
            "month",
            "calendar",
        ),
        Chip(
            ArrivedBeforeJuly,
            "A few months ago",
            "few-months",
            "calendar.badge.clock",
        ),
        Chip(
            HereOverYear,
            "Over a year ago",
            "over-a-year",
            "clock.arrow.circlepath",
        ),
        Chip(ArrivingSoon, "Not yet — I am still coming", "planned", "airplane"),
    )
    val arrival = state.getAnswers().arrival
    // Null unless the stored answer is an exact date; the preset choices never carry a day.
    val specificDate = arrival as? Exact
    onboardingScreen(
        number = 3,
        title = "When did you arrive?",
        subtitle = "A rough answer is fine. Adapty marks anything it had to estimate.",
        tone = WizardMood.IDLE,
        onBack = { state.back() },
        illustration = screenIcon(NavTarget.ARRIVAL),
    ) {
        // onPickDate only sets pickerOpen. The dialog below then appears on the next
        // recomposition, and ArrivalChoices gets specificDate so it can show a stored exact day.
        ArrivalChoices(options, specificDate, state, onPickDate = { pickerOpen = true })
    }
    // The dialog sits outside the onboardingScreen content, so it exists only while pickerOpen is
    // true and leaves the screen itself unchanged.
    if (pickerOpen) {
        // The arguments are positional: the dismiss action, two identifier strings, the draft date
        // and its setter, then the done action.
        DatePickerDialog(
            { pickerOpen = false },
            "arrival-date-picker",
            "arrival-date-done",
            pickedDate,
            { pickedDate = it },
            { date ->
                state.setArrivalDate(date)
                // Only the done action stores a date; the dismiss action closes the picker without
                // changing the answer.
                pickerOpen = false
            },
        )
    }
}

/**
 * Gives a formatted long date only for an exact answer; any other answer, or null, yields null.
 */
fun describeSituation(answer: AnswerType?): String? =
    (answer as? Exact)?.let {
        // An answer that is not Exact fails the as? cast, so neither this block nor the formatter
        // runs.
        OnboardingFormatter.formatLongDate(it.day)
    }
