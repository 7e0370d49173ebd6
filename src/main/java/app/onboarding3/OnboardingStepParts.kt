package app.onboarding3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog as MaterialDatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.codec.OptionRow
import app.codec.PrimaryButton
import app.onboarding.AnswerType
import app.onboarding.EmploymentType
import app.onboarding.Exact
import app.onboarding.NavTarget
import app.onboarding.Route
import app.repository.QuestionnaireState
import app.session.ViewModelActions
import app.startup.Country
import app.startup.Gemeente
import app.theme.ColorPalette as AppColors
import app.theme.Dimens as AppDimens
import app.wizard.WizardMood

/**
 * Source-level twin of OnboardingScreens2.showOnboardingScreen as the onboarding steps call it: the
 * app's ScreenLayout (tags screen-[number] and title-[number]) with the step's badge
 * ([illustration], from app.session.screenIcon) in the top bar. The source scaffold draws no agent
 * avatar and no skip action, so [tone] and [showsSkip] change nothing on screen.
 */
@Composable
fun onboardingScreen(
    number: Int,
    title: String,
    subtitle: String? = null,
    tone: WizardMood,
    showsSkip: Boolean = true,
    onBack: () -> Unit,
    illustration: (@Composable () -> Unit)?,
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    app.codec.ScreenLayout(
        screen = number,
        title = title,
        subtitle = subtitle,
        onBack = onBack,
        footer = footer,
        trailing = illustration,
        content = content,
    )
}

/** Replaces the current answers with [change] applied (the lowered OnboardingAnswers.copy calls). */
private inline fun QuestionnaireState.updateAnswers(change: (app.onboarding.OnboardingAnswers) -> app.onboarding.OnboardingAnswers) {
    answersFlow.value = change(getAnswers())
}

/**
 * The route rows of RouteScreen (OnboardingSectionContent kind 2): one OptionRow per card, tagged
 * "route-" + the route's key, selected when it is the stored route; joining family, working for
 * yourself and protection show a chevron. A tap stores the route and completes the ROUTE step.
 */
@Composable
fun RouteChoices(options: List<Card>, state: QuestionnaireState) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        for (card in options) {
            val route = card.route
            val isSpecialRoute = setOf(Route.FAMILY_NL, Route.SELF_EMPLOYED, Route.PROTECTION).contains(route)
            OptionRow(
                title = card.title,
                identifier = "route-" + route.key,
                subtitle = card.detail,
                icon = card.symbol,
                selected = state.getAnswers().route == route,
                showsChevron = isSpecialRoute,
                onClick = {
                    state.updateAnswers { it.copy(route = route) }
                    state.advance(NavTarget.ROUTE)
                },
            )
        }
    }
}

/**
 * The employment rows of WorkScreen (OnboardingSectionContent kind 0): tagged "employment-" + key;
 * a tap stores the employment type and completes the WORK step (SelectionUpdate default kind).
 */
@Composable
fun WorkChoices(options: List<Triple<EmploymentType, String, String>>, state: QuestionnaireState) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        for ((employment, title, detail) in options) {
            OptionRow(
                title = title,
                identifier = "employment-" + employment.key,
                subtitle = null,
                icon = detail,
                selected = state.getAnswers().employmentType == employment,
                onClick = { SelectionUpdate(state, employment, 3).invoke() },
            )
        }
    }
}

/**
 * The rows of SelfEmployedScreen (OnboardingSectionContent kind 1): the "rules later" banner above
 * rows tagged "self-employed-" + key; a tap stores the variant and completes the SELF_EMPLOYED step.
 */
@Composable
fun SelfEmployedChoices(options: List<Triple<String, String, String>>, state: QuestionnaireState) {
    val spacing = 12.dp
    Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
        Text(
            "The rules for self-employment arrive in a later version. You will still get everything that applies to anyone settling here.",
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(AppColors.bannerBackground())
                .padding(spacing)
                .testTag("rules-later-banner"),
            color = AppColors.bannerContent(),
            fontSize = ColorConstants.second,
        )
        for ((key, title, description) in options) {
            OptionRow(
                title = title,
                identifier = "self-employed-" + key,
                subtitle = description,
                icon = null,
                selected = state.getAnswers().selfEmployedVariant == key,
                onClick = {
                    state.updateAnswers { it.copy(selfEmployedVariant = key) }
                    state.advance(NavTarget.SELF_EMPLOYED)
                },
            )
        }
    }
}

/**
 * The sponsor rows of FamilyScreen (OnboardingSectionContent sponsor kind): tagged "sponsor-" + key;
 * a tap stores the option's route and key and completes the FAMILY step (SelectionUpdate kind 0).
 */
@Composable
fun FamilyChoices(options: List<Option>, state: QuestionnaireState) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        for (option in options) {
            OptionRow(
                title = option.title,
                identifier = "sponsor-" + option.value,
                subtitle = option.detail,
                icon = null,
                selected = state.getAnswers().sponsorType == option.value,
                onClick = { SelectionUpdate(state, option, 0).invoke() },
            )
        }
    }
}

/** A single-line search field (lowered: Widgets.searchField(text, onChange, placeholder, tag)). */
@Composable
fun SearchField(text: String, onChange: (String) -> Unit, placeholder: String?, tag: String) {
    OutlinedTextField(
        value = text,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth().testTag(tag),
        placeholder = placeholder?.let { { Text(it) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
    )
}

/**
 * The gemeente search of CityScreen (app.screens.ScreenLambda.renderCitySearch): the "Search
 * gemeenten" field, then at most 60 rows tagged "gemeente-" + code with the province below the
 * name; a tap stores the gemeente's code.
 */
@Composable
fun MunicipalitySearch(
    searchText: String,
    onSearchChange: (String) -> Unit,
    matches: List<Gemeente>,
    state: QuestionnaireState,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SearchField(searchText, onSearchChange, "Search gemeenten", "city-search")
        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
            for (city in matches.take(60)) {
                OptionRow(
                    title = city.name,
                    identifier = "gemeente-" + city.code,
                    subtitle = city.province,
                    icon = null,
                    selected = state.getAnswers().municipality == city.code,
                    onClick = { state.updateAnswers { it.copy(municipality = city.code) } },
                )
            }
        }
    }
}

/**
 * The country search of PassportScreen: a search field and one row per country; a tap stores the
 * country code as the nationality without completing the step (SelectionUpdate kind 2).
 */
@Composable
fun PassportSearch(
    searchText: String,
    onSearchChange: (String) -> Unit,
    nationality: String?,
    countries: List<Country>,
    state: QuestionnaireState,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SearchField(searchText, onSearchChange, null, "passport-search")
        Column(verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
            for (country in countries) {
                OptionRow(
                    title = country.name,
                    identifier = "passport-" + country.code,
                    subtitle = null,
                    icon = null,
                    selected = nationality == country.code,
                    onClick = { SelectionUpdate(state, country, 2).invoke() },
                )
            }
        }
    }
}

/**
 * PassportScreen's footer (app.session.ScreenRenderer default kind): "Continue" (enabled once a
 * nationality is chosen; completes PASSPORT) and "Rather not say" (stores "unknown" and completes
 * PASSPORT), the actions of ViewModelActions 25 and 26.
 */
@Composable
fun PassportFooter(nationality: String?, state: QuestionnaireState) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimens.stack),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PrimaryButton("Continue", "passport-continue", nationality != null, onClick = { ViewModelActions(state, 25).invoke() })
        OptionButton("Rather not say", "passport-skip", onClick = { ViewModelActions(state, 26).invoke() })
    }
}

/**
 * A Continue button that completes the step on top of the history (CityActionHandler's default
 * kind for CITY, ViewModelActions 22 for DONE, ViewModelActions 24 for PROTECTION: the account
 * steps go on first, so PROTECTION leads to SIGN_IN).
 */
@Composable
fun OnboardingFooter(state: QuestionnaireState) {
    PrimaryButton("Continue", "continue", onClick = {
        val step = state.stepHistory.lastOrNull()
        if (step == NavTarget.PROTECTION) ViewModelActions(state, 24).invoke() else step?.let { state.advance(it) }
    })
}

/**
 * The preset rows of ArrivalScreen: tagged "arrival-" + key with the option's symbol; a tap stores
 * the option's answer and completes the ARRIVAL step (SelectionUpdate kind 1). A stored exact date
 * shows as a selected row (its long date) that opens the date picker again.
 */
@Composable
fun ArrivalChoices(
    options: List<Chip>,
    specificDate: Exact?,
    state: QuestionnaireState,
    onPickDate: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        for (info in options) {
            OptionRow(
                title = info.title,
                identifier = "arrival-" + info.id,
                subtitle = null,
                icon = info.symbol,
                selected = state.getAnswers().arrival == info.answer,
                onClick = { SelectionUpdate(state, info, 1).invoke() },
            )
        }
        val exactText = describeSituation(specificDate)
        if (exactText != null) {
            OptionRow(
                title = exactText,
                identifier = "arrival-date",
                subtitle = null,
                icon = "calendar",
                selected = true,
                onClick = onPickDate,
            )
        }
    }
}

/** Stores an exact arrival day picked in the date picker (UTC milliseconds of that day). */
fun QuestionnaireState.setArrivalDate(date: Long) {
    updateAnswers { it.copy(arrival = Exact(civilDay(date))) }
}

/** Stores an exact first working day picked in the date picker. */
fun QuestionnaireState.setWorkStart(date: Long) {
    updateAnswers { it.copy(workStart = Exact(civilDay(date))) }
}

/** Stores an exact programme start picked in the date picker. */
fun QuestionnaireState.setStudyStart(date: Long) {
    updateAnswers { it.copy(studyStart = Exact(civilDay(date))) }
}

/** The civil day of a date picker's selection (UTC milliseconds at the start of the day). */
private fun civilDay(millis: Long): app.models.Version {
    val day = java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneOffset.UTC).toLocalDate()
    return app.models.Version(day.year, day.monthValue, day.dayOfMonth)
}

/**
 * The shared date picker of the onboarding steps (lowered restart: onboarding.DatePickerDialog(
 * onDismiss, pickerTag, doneTag, draft, onDraftChange, onDone)). The draft selection is reported
 * through [onDraftChange]; "Done" hands the selected day to [onDone].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerDialog(
    onDismiss: () -> Unit,
    pickerTag: String,
    doneTag: String,
    draft: Long?,
    onDraftChange: (Long?) -> Unit,
    onDone: (Long) -> Unit,
) {
    val pickerState = rememberDatePickerState(initialSelectedDateMillis = draft)
    val selected = pickerState.selectedDateMillis
    LaunchedEffect(selected) {
        if (selected != draft) onDraftChange(selected)
    }
    MaterialDatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { selected?.let(onDone) },
                enabled = selected != null,
                modifier = Modifier.testTag(doneTag),
            ) {
                Text("Done")
            }
        },
    ) {
        DatePicker(state = pickerState, modifier = Modifier.testTag(pickerTag))
    }
}
