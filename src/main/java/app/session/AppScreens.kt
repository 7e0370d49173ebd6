/*
 * Builds the Compose pieces of the signed-in shell: the tab list, a demo banner, a retry screen, a
 * questionnaire host, the main tab content and badge icons for onboarding screens. MainContent
 * owns the shell's NavHostController and wraps it in a TabNavigator. CaseSyncJob and a set of
 * effects keep that navigator in line with the repository's tab, pending case and pending routes.
 * The repository and the navigator reach descendants through the primaryIcon and secondaryIcon
 * composition locals.
 */
package app.session

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.compose.rememberNavController
import app.codec.AppMark
import app.codec.PrimaryButton
import app.onboarding.NavTarget
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import app.repository.Tab
import app.onboarding3.OnboardingScreens2
import app.theme.ColorPalette
import kotlinx.coroutines.launch

/**
 * There is one entry for each of the four Tab values that TabNavigator.selectTab handles, each
 * with its label, symbol name and test tag.
 */
val tabs: List<TabSpec> = listOf(
    TabSpec(Tab.CASE, "Your case", "checklist", "tab-case"),
    TabSpec(Tab.ASK, "Ask", "bubble.left.and.text.bubble.right", "tab-ask"),
    TabSpec(Tab.LETTERS, "Letters", "doc.text", "tab-letters"),
    TabSpec(Tab.ME, "Me", "person", "tab-me"),
)

@Composable
fun ShellScreen(app: AdaptyRepository) {
    // Descendants, including EnumerationScreen, read the repository through primaryIcon; reading
    // it outside this provider throws IllegalStateException.
    CompositionLocalProvider(
        primaryIcon provides app
    ) {
        EnumerationScreen(app)
    }
}

@Composable
fun DemoBar() {
    // The context is captured during composition because the click lambda runs later, outside
    // composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.bannerBackground())
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag("demo-bar"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets the message take the row's remaining width, so the leave link keeps its
        // natural size at the end.
        Text(
            "Sample data. Sign-in on Android comes soon.",
            color = ColorPalette.bannerText(),
            fontSize = 13.sp,
            modifier = Modifier.weight(1f)
        )
        // clickable comes before padding, so the padded area is part of the tap target.
        Text(
            "Leave the demo",
            color = ColorPalette.accent(),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .clickable(role = Role.Button) { context.leaveDemo() }
                .padding(start = 12.dp, top = 4.dp, bottom = 4.dp)
                .testTag("demo-leave")
        )
    }
}

@Composable
fun RetryMessage(message: String, onRetry: (() -> Unit)? = null) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background())
            .testTag("launch"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = (Alignment.CenterHorizontally)
    ) {
        AppMark(96, false, null)
        Text(
            message,
            style = TextStyle(color = ColorPalette.textSecondary(), fontSize = 15.sp, lineHeight = 21.sp),
            modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 0.dp)
        )
        // With no onRetry the screen shows only the mark and the message, with no button.
        if (onRetry != null) {
            PrimaryButton(
                title = "Try again",
                identifier = "launch-retry",
                modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 32.dp),
                onClick = onRetry
            )
        }
    }
}

/**
 * The questionnaire defaults to app.reminderScheduler, but callers can pass another
 * QuestionnaireState.
 */
@Composable
fun ScreenHost(app: AdaptyRepository, questionnaire: QuestionnaireState = app.reminderScheduler) {
    // This is the most recent step, or null when the history is empty; ScreenContent receives it
    // either way.
    val imageField = questionnaire.stepHistory.lastOrNull()
    // Back is intercepted only while a step exists, and it undoes that step; with an empty history
    // the system back action passes through.
    BackHandler(enabled = (imageField != null)) {
        questionnaire.undoLastStep()
    }
    CompositionLocalProvider(
        OnboardingScreens2.contentSpec provides questionnaire
    ) {
        ScreenContent(imageField)
    }
}

@Composable
fun MainContent(app: AdaptyRepository) {
    val enumerationBox = rememberNavController()
    // Keyed on the controller, so one TabNavigator survives recompositions as long as the
    // controller stays the same.
    val observer = remember(enumerationBox) {
        TabNavigator(enumerationBox, app)
    }
    // Reading the value during composition subscribes to it, so each tab change restarts the
    // syncTab effect below.
    val store = app.caseTabState.value
    // selectTab writes caseTabState and selectedTab together, so CaseSyncJob's check stops a tab
    // switch from navigating a second time when the effect reruns.
    val sync = remember(enumerationBox, observer) { CaseSyncJob(app, enumerationBox, observer) }
    LaunchedEffect(store) { sync.syncTab() }
    // A pending case (ratingState) opens at its item in the case tab.
    LaunchedEffect(app.ratingState.value) { sync.syncCase() }
    // Each return to the signed-in shell makes sure a plan is shown and refreshes it (BackgroundLoadJob kind 5).
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { app.scope.launch(block = BackgroundLoadJob(app, null, 5)) }
    val pending = app.pendingRoutes.value
    // Each new list triggers navigation to its routes in order; navigateTo drops any route
    // requested while the current entry is not resumed.
    LaunchedEffect(pending) {
        pending.forEach { route -> observer.navigateTo(route) }
    }
    // TabShell and its tabs get the navigator through secondaryIcon for child-page routing.
    CompositionLocalProvider(
        secondaryIcon provides observer
    ) {
        TabShell(app, observer, enumerationBox)
    }
}

/** Icon content for an onboarding screen, keyed by the screen's position in [NavTarget]. */
fun screenIcon(screen: NavTarget): (@Composable () -> Unit)? {
    // The value is the screen's ordinal; for example, ordinal 14 gives badge 2 and ordinal 13
    // gives badge 3, while ordinal 0 reaches else and returns null, so that screen gets no icon.
    val number = when (screen.ordinal) {
        2 -> 1
        3 -> 3
        4 -> 4
        5 -> 5
        6 -> 6
        12, 14, 15, 16 -> 2
        13 -> 3
        17 -> 6
        else -> null
    } ?: return null
    // The lambda captures number, so every call renders the same badge.
    return { StepBadge(number) }
}
