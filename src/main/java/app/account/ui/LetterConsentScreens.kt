/*
 * Builds the consent screens in which the user chooses which sensitive kinds of letter may be
 * read: a sheet or full screen over a list of categories, and a privacy screen that saves each
 * switch at once. The sheet and full screen share a ConsentState from rememberConsentState, which
 * ConsentContent and ConsentActions read and change through toggle and allowSelected. The privacy
 * screen keeps its own local state instead and saves through the repository's scope. Turning a
 * topic on there saves straight away, but turning one off first opens a confirmation dialog and
 * saves only when that is confirmed.
 */
package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import components.InfoSheet
import components.SecondaryButton
import components.SwitchRow
import app.codec.StyleFactory
import app.codec.ScreenLayout as NumberedScreen
import app.codec.ShowDismissDialog as NumberedSheet
import app.codec.PrimaryButton
import app.codec.OptionSubtitleStyle as RowDetailStyle
import app.codec.OptionTitleStyle as SectionTitleStyle
import app.codec.IconCatalog.findIcon as symbolIcon
import kotlinx.coroutines.launch
import app.theme.ColorPalette.accent as Accent
import app.theme.ColorPalette.BORDER as CardBorder
import app.theme.ColorPalette.cardBackground as CardFill
import app.theme.Dimens.cardRadius as CardRadius
import app.theme.ColorPalette.danger as Danger
import app.theme.ColorPalette.INK as Ink
import app.theme.ColorPalette.muted as InkMuted
import app.session.primaryIcon as LocalAccountRepository
import app.session.secondaryIcon as LocalTabNavigator
import kotlin.coroutines.cancellation.CancellationException

// Screens where the user agrees to letters about a sensitive topic being read.

/** One toggle per category of the state, the "How Adapty uses it" link and the save error, if any. */
@Composable
fun ConsentContent(
    state: ConsentState,
    onToggle: (Category, Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // One row per category, in list order; the switch shows on when the category is in
        // state.selected, and every switch is disabled while a save is running.
        state.categories.forEach { category ->
            // Who sends the letters a toggle is about.
            val senders = when (category) {
                // This is a when expression, so it must cover every Category value; adding a
                // category will not compile until a sender line is added here.
                Category.HEALTH ->
                    "The CAK, your health insurer, a doctor, UWV about sick leave"

                Category.ASYLUM ->
                    "The IND, the COA, your residence documents"

                Category.FINES ->
                    "The CJIB, traffic and parking fines"
            }
            ConsentToggleRow(
                category = category,
                senders = senders,
                checked = category in state.selected,
                enabled = !state.saving,
                identifier = "consent-" + category.apiValue,
                onCheckedChange = { checked -> onToggle(category, checked) }
            )
        }
        // The clickable sits between two paddings: the 4.dp top padding stays outside the tap
        // area, while the vertical padding inside it makes the target 8.dp taller than the text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 4.dp)
                .clickable(role = Role.Button) { state.showingHow = true }
                .padding(vertical = 4.dp)
                .testTag("how-adapty-uses-it")
        ) {
            Text(
                "How Adapty uses it",
                style = StyleFactory.createFooter(),
                color = Ink
            )
            Icon(
                symbolIcon("chevron.right"),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Ink
            )
        }
        // A local copy is needed because state.error belongs to another class and can't be
        // smart-cast to non-null.
        val error = state.error
        if (error != null) {
            Text(
                text = error,
                modifier = Modifier.testTag("consent-error"),
                style = StyleFactory.createCaption(),
                color = Danger
            )
        }
    }
}

@Composable
fun ConsentActions(
    state: ConsentState,
    onNotNow: () -> Unit,
    onAllow: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is worked out from the state: "Continue" once allGranted is true, otherwise
        // "Allow this" for one category or a count, such as "Allow all 3" for three.
        val label = if (state.allGranted) {
            "Continue"
        } else {
            val categories = state.categories
            if (categories.size == 1) "Allow this" else "Allow all ${categories.size}"
        }
        PrimaryButton(
            title = label,
            identifier = "allow-all-three",
            enabled = !state.saving,
            onClick = onAllow
        )
        // "Not now" only calls the given callback and saves nothing.
        SecondaryButton(
            label = "Not now",
            testTag = "consent-not-now",
            enabled = !state.saving,
            onClick = onNotNow
        )
    }
}

/** Sheet 14 as a full screen, for the categories given. */
@Composable
fun PrivacyIntroSheet(
    categories: List<Category>,
    onBack: () -> Unit,
    onDone: () -> Unit
) {
    // State survives recreation through its Saver, keyed on the categories list.
    val state = rememberConsentState(categories)
    NumberedScreen(
        screen = 14,
        title = "Before you share a letter",
        subtitle = "Some letters say things the law treats as sensitive. Adapty only reads those kinds if you say so, and you can change your mind at any time.",
        onBack = onBack,
        footer = {
            ConsentActions(
                state,
                onNotNow = onDone,
                onAllow = { state.allowSelected(onDone) }
            )
        },
        content = {
            ConsentContent(state) { category, checked -> state.toggle(category, checked) }
        }
    )
    // Set by the "How … uses it" row in ConsentContent and cleared when sheet 15 is dismissed.
    if (state.showingHow) {
        ConsentDoneSheet(onDismiss = { state.showingHow = false })
    }
}

/** Sheet 14 for the categories named by their keys; unknown keys are skipped. */
@Composable
fun SensitiveTopicsSheet(
    keys: List<String> = listOf("health", "asylum", "fines"),
    onDismiss: () -> Unit
) {
    // Keys that fromApiValue can't map are dropped, so an empty or wholly unknown list gives a
    // sheet with no toggles.
    val categories = keys.mapNotNull { Category.fromApiValue(it) }
    ConsentSheet(categories, onDismiss)
}

@Composable
fun ConsentSheet(
    categories: List<Category>,
    onDone: () -> Unit
) {
    // Same state, toggles and actions as PrivacyIntroSheet, but shown in a dismissible sheet with
    // badge 14, where dismissing, Not now and a finished Allow all call onDone.
    val state = rememberConsentState(categories)
    NumberedSheet(
        onDismiss = onDone,
        badge = 14
    ) {
        ConsentContent(state) { category, checked -> state.toggle(category, checked) }
        ConsentActions(
            state,
            onNotNow = onDone,
            onAllow = { state.allowSelected(onDone) }
        )
    }
    if (state.showingHow) {
        ConsentDoneSheet(onDismiss = { state.showingHow = false })
    }
}

@Composable
fun ConsentToggleRow(
    category: Category,
    senders: String,
    checked: Boolean,
    enabled: Boolean,
    identifier: String,
    onCheckedChange: (Boolean) -> Unit
) {
    // The modifier order matters: clip and background are applied first, then the border over
    // them, and the 14.dp padding last, so the padding falls inside the card.
    SwitchRow(
        checked = checked,
        onCheckedChange = onCheckedChange,
        identifier = identifier,
        checkedColor = Accent,
        modifier = Modifier
            .clip(RoundedCornerShape(CardRadius))
            .background(CardFill)
            .border(1.dp, CardBorder, RoundedCornerShape(CardRadius))
            .padding(14.dp),
        enabled = enabled
    ) {
        TitledText(category.title, senders)
    }
}

@Composable
fun ConsentDoneSheet(
    onDismiss: () -> Unit
) {
    InfoSheet(
        onDismiss = onDismiss,
        number = 15,
        title = "How Adapty uses it",
        testTag = "sheet-15-done"
    ) {
        Text(
            "The letter is read on your device. " +
                "Adapty only sends the ideas most people share, " +
                "and nothing about you."
        )
    }
}

/** The privacy screen: which kinds of letter may be read, with a confirmation before one is turned off. */
@Composable
fun PrivacyScaffold(
    onBack: () -> Unit
) {
    // Everything below lives in plain remember, so it is kept across recomposition but not across
    // recreation of the activity.
    val repo = LocalAccountRepository.current
    var loaded by remember { mutableStateOf(false) }
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // The topic whose withdrawal is being confirmed, if any.
    var confirming by remember { mutableStateOf<Category?>(null) }
    var showingHow by remember { mutableStateOf(false) }
    // Read once from preferences when first composed, with false if the key is absent.
    var analyticsAllowed by remember {
        mutableStateOf(repo.preferences.getBoolean("analytics_allowed", false))
    }

    // The save is launched in repo.scope, not a composition scope, so the caller does not wait on
    // it.
    suspend fun allowTopic(category: Category) {
        saving = true
        error = null
        try {
            repo.saveCategoryConsent(category.apiValue, allow = true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = "That did not save. Check your connection and try again."
        } finally {
            saving = false
        }
    }

    // Closes the confirmation unless the save was cancelled.
    suspend fun withdrawTopic(category: Category, analytics: Boolean) {
        saving = true
        error = null
        try {
            repo.saveCategoryConsent(category.apiValue, allow = false, analytics = analytics)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = "That did not save. Check your connection and try again."
        } finally {
            saving = false
        }
        confirming = null
    }

    // Runs once while this screen is in the composition; until refreshCategoryConsents returns,
    // loaded stays false.
    LaunchedEffect(Unit) {
        repo.refreshCategoryConsents()
        loaded = true
    }
    NumberedScreen(
        screen = 34,
        title = "Privacy",
        subtitle = "Which kinds of letter Adapty may read. Turn one off and Adapty stops straight away.",
        onBack = onBack
    ) {
        PrivacyTopics(
            loaded = loaded,
            saving = saving,
            error = error,
            analyticsAllowed = analyticsAllowed,
            onTopicChange = { category, on ->
                if (on) {
                    repo.scope.launch { allowTopic(category) }
                } else {
                    confirming = category
                }
            },
            // The analytics switch (MultiActionLambda kind 0): the state, then the preference, then the
            // consent saved in the repository's scope.
            onAnalyticsChange = { allowed ->
                analyticsAllowed = allowed
                repo.preferences.edit().putBoolean("analytics_allowed", allowed).apply()
                repo.scope.launch { runCatching { repo.setConsent("analytics", allowed) } }
            },
            onHowItWorks = { showingHow = true }
        )
    }
    if (showingHow) {
        ConsentDoneSheet(onDismiss = { showingHow = false })
    }
    // Copied to a local val so the lambdas below keep the topic that opened the dialog even after
    // confirming is cleared.
    val topic = confirming
    if (topic != null) {
        TopicConfirmDialog(
            category = topic,
            onConfirm = { analytics ->
                repo.scope.launch { withdrawTopic(topic, analytics) }
            },
            onDismiss = { confirming = null }
        )
    }
}

@Composable
fun TopicsScreen(
    modifier: Modifier,
    onBack: () -> Unit
) {
    // The Box only carries the caller's modifier, since PrivacyScaffold takes none.
    Box(modifier = modifier) {
        PrivacyScaffold(onBack)
    }
}

/** Sheet 14 for asylum letters only. */
@Composable
fun PreviewConsentTopic() {
    // Both back and done just pop the navigator, so finishing the sheet leaves it the same way as
    // backing out.
    val navigator = LocalTabNavigator.current
    PrivacyIntroSheet(
        listOf(Category.ASYLUM),
        onBack = { navigator.popBack() },
        onDone = { navigator.popBack() }
    )
}

@Composable
fun TitledText(
    title: String,
    body: String
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        Text(
            title,
            style = SectionTitleStyle,
            color = Ink
        )
        Text(
            body,
            style = RowDetailStyle,
            color = InkMuted
        )
    }
}

/** Sheet 35: confirms turning a topic off. */
@Composable
fun TopicConfirmDialog(
    category: Category,
    onConfirm: (Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    // The first letter is lowercased, turning "Letters about fines" into "letters about fines" for
    // the prompt.
    val letters = when (category) {
        Category.HEALTH ->
            "Letters about health and care"

        Category.ASYLUM ->
            "Letters about asylum and protection"

        Category.FINES ->
            "Letters about fines"
    }.replaceFirstChar { it.lowercase() }
    NumberedSheet(
        onDismiss = onDismiss,
        badge = 35
    ) {
        WithdrawConsentPrompt(
            letters = letters,
            onConfirm = onConfirm,
            onCancel = onDismiss
        )
    }
}

@Composable
fun rememberConsentState(
    categories: List<Category>
): ConsentState {
    val repo = LocalAccountRepository.current
    // Only the value from saveSelection is stored; on restore a new ConsentState is built from the
    // current repo and categories plus that saved value.
    val saver = Saver<ConsentState, Any>(
        save = { it.saveSelection() },
        restore = { saved -> ConsentState(repo, categories, saved) }
    )
    // Because categories is a key, passing a different list, by equality, throws away the old
    // state and starts fresh.
    return rememberSaveable(categories, saver = saver) {
        ConsentState(repo, categories)
    }
}
