package app.onboarding3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.NavTarget
import app.repository.QuestionnaireState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import app.account.ui.Category
import app.account.ui.PrivacyIntroSheet
import app.agent.showWelcomeBack
import app.session.ViewModelActions
import app.screens.PlanCreationContent
import app.screens.SignInButtonsContent
import app.session.primaryIcon
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Source-level twin of the parts of the lowered OnboardingScreens2.kt the shell needs: the
 * questionnaire CompositionLocal and the plumbing that reads it.
 */
object OnboardingScreens2 {
    /** A questionnaire supplied here wins over the repository's own (app.session.ScreenHost provides it). */
    @JvmField
    val contentSpec = staticCompositionLocalOf<QuestionnaireState?> { null }
}

/** The questionnaire from [OnboardingScreens2.contentSpec], else the repository's questionnaire. */
@Composable
fun resolvePlan(): QuestionnaireState =
    OnboardingScreens2.contentSpec.current ?: primaryIcon.current.reminderScheduler

/**
 * The step shown for [target] (lowered: OnboardingScreensKt.ScreenHost(target, composer, changed),
 * called by app.session.ScreenContent). SIGN_IN is "Welcome back"; CONSENT, which follows it on the
 * protection route, is sheet 14 for asylum letters as a full screen (LetterConsentScreens'
 * PreviewConsentTopic, with the questionnaire's back and ViewModelActions 4 in place of the tab
 * navigator's).
 */
@Composable
fun ScreenHost(target: NavTarget) {
    when (target) {
        NavTarget.WELCOME -> WelcomeScreen()
        NavTarget.ROUTE -> RouteScreen()
        NavTarget.PASSPORT -> PassportScreen()
        NavTarget.ARRIVAL -> ArrivalScreen()
        NavTarget.CITY -> CityScreen()
        NavTarget.WORK -> WorkScreen()
        NavTarget.SELF_EMPLOYED -> SelfEmployedScreen()
        NavTarget.FAMILY -> FamilyScreen()
        NavTarget.DONE -> CompletedStepsScreen()
        NavTarget.PROTECTION -> ProtectionScreen()
        NavTarget.WORK_START -> WorkStartScreen()
        NavTarget.HOUSEHOLD -> HouseholdScreen()
        NavTarget.BUILDING -> BuildingScreen()
        NavTarget.PLAN -> PlanScreen()
        NavTarget.SAVE -> SaveScreen()
        NavTarget.REMINDERS -> RemindersScreen()
        NavTarget.SIGN_IN -> showWelcomeBack()
        NavTarget.CONSENT -> resolvePlan().let { state ->
            PrivacyIntroSheet(listOf(Category.ASYLUM), onBack = { state.back() }, onDone = { ViewModelActions(state, 4).invoke() })
        }
        else -> {}
    }
}

/**
 * What a new user sees first (an empty step history): the intro texts of app.account.ComposeLambdas
 * kinds 14–16 ("title-1") above the parts "Welcome back" composes: the error line and "Create my
 * plan" (PlanCreationContent, which starts the questionnaire through startPlan), then "Continue
 * with Google" to an existing case and the sample data (SignInButtonsContent).
 */
@Composable
fun WelcomeScreen() {
    val repository = primaryIcon.current
    val questionnaire = resolvePlan()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val errorState = remember { mutableStateOf<String?>(null) }
    val showPlanCreation = remember { mutableStateOf(true) }
    val signingIn = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize()
            .background(ColorPalette.screenBackground())
            .statusBarsPadding()
            .imePadding()
    ) {
        Column(
            modifier = Modifier.weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Dimens.screenPadding)
                .padding(top = Dimens.contentTop, bottom = Dimens.contentBottom)
                .testTag("screen-1"),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // ComposeLambdas kind 14
            Text(
                "Hoi! I'm Adapty.",
                modifier = Modifier.testTag("title-1"),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = ColorPalette.text(),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = (-0.7).sp,
                    lineHeight = 37.sp,
                ),
            )
            // ComposeLambdas kind 15
            Text(
                "I'm your companion for a new life in the Netherlands, from the first paperwork to the day it feels like home.",
                color = ColorPalette.text().copy(alpha = 0.8f),
                fontSize = 17.sp,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp,
            )
            // ComposeLambdas kind 16
            Text(
                "Tell me a little about yourself, and we'll map out your first steps together.",
                color = ColorPalette.accent(),
                fontSize = 15.5.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = Dimens.screenPadding)
                .padding(top = 10.dp, bottom = 16.dp)
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PlanCreationContent(errorState, showPlanCreation, false, signingIn.value, questionnaire, repository)
            Spacer(Modifier.height(12.dp))
            SignInButtonsContent(
                androidContext = context,
                loading = showPlanCreation,
                pendingLink = signingIn,
                message = errorState,
                viewModel = repository,
                scope = questionnaire,
                coroutineScope = scope,
                googleDisabled = signingIn.value,
                skipDisabled = false,
            )
        }
    }
}

/**
 * Text-link button (lowered restart lambda: ImageComposable; call order text, tag, modifier,
 * enabled, font size, colour, font weight, onClick).
 */
@Composable
fun OptionButton(
    text: String,
    testTag: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textSize: TextUnit = 15.sp,
    textColor: Color = ColorPalette.accent(),
    fontWeight: FontWeight? = null,
    onClick: () -> Any?,
) {
    Text(
        text,
        modifier = modifier.clip(RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, role = Role.Button, onClick = { onClick() })
            .padding(horizontal = 6.dp, vertical = 8.dp)
            .testTag(testTag),
        color = if (enabled) textColor else textColor.copy(alpha = 0.4f),
        fontSize = textSize,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
    )
}
