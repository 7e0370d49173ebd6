package app.session

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.chat.LetterOpenAction
import app.chat.ShowLetterInlineInput
import app.chat.ShowLetterParameter
import app.chat.ShowLetterViewState
import app.chat.showBackScreen
import app.account.meRoute
import app.account.showAccountDeleteScreen
import app.account.showActivityScreen
import app.account.showAppearanceScreen
import app.account.showKnowsScreen
import app.account.showMeTab
import app.account.showMemoryScreen
import app.account.showPauseScreen
import app.account.showRemindersScreen
import app.account.showRetentionScreen
import app.account.showTitledScreen
import app.account.showWithMeCopy
import app.codec.IconCatalog
import app.account.ui.PrivacyScaffold
import app.account.ui.TopicsScreen
import app.letter.SubscriptionScreen
import app.letter.SubscriptionSuccessScreen
import app.letter.YourDocumentsScreen
import app.letter.showDetailScreen
import app.repository.AdaptyRepository
import app.screens2.ItemScreen
import app.screens2.ScanScreen
import app.screens2.WhatIfRoute
import app.theme.ColorPalette
import java.util.UUID

/**
 * The signed-in shell: a bottom bar with one item per tab and the four tab graphs below it.
 * Each tab has its own nested graph, so selecting a tab (TabNavigator.selectTab) switches graph
 * and keeps the other tabs' back stacks.
 */
@Composable
fun TabShell(app: AdaptyRepository, navigator: TabNavigator, navController: NavHostController) {
    Scaffold(
        bottomBar = {
            NavigationBar {
                for (item in tabs) {
                    // Read from the state selectTab writes together with navigator.selectedTab, so
                    // the bar recomposes when the tab changes, also when caseTabState is set from
                    // elsewhere and MainContent's effect then switches to that tab's graph.
                    val selected = app.caseTabState.value == item.tab
                    NavigationBarItem(
                        selected = selected,
                        onClick = { navigator.selectTab(item.tab) },
                        icon = { NavItemContent(item, 0) },
                        modifier = Modifier.testTag(item.tag),
                        label = { NavItemContent(item, 1) },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = ColorPalette.navSelected(),
                            selectedTextColor = ColorPalette.navSelected(),
                            indicatorColor = ColorPalette.chipBackground(),
                            unselectedIconColor = ColorPalette.textSecondary(),
                            unselectedTextColor = ColorPalette.textSecondary(),
                        ),
                    )
                }
            }
        },
        containerColor = ColorPalette.background(),
        // The content padding carries only the bottom bar, no system-bar insets.
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        NavHost(navController, startDestination = "case_graph") {
            // "case" renders ScanScreen (app/screens2/ScanScreen.kt), "case/item/{id}" ItemScreen, the ask screens app/chat/ChatScreen.kt's
            // and ask/privacy PrivacyScaffold, ask/what-if WhatIfRoute (app/screens2/BirthDateContent.kt); destinations not in the build yet render nothing of their own. The lowered
            // destinations called, with Modifier.padding(padding)
            // and the "id" argument parsed as a UUID (null when missing or malformed):
            // case → ScanScreen, case/item/{id} → ItemScreen(id), ask → ShowLetterParameter,
            // ask/conversation/{id} → ShowLetterViewState(id), ask/hand-off and ask/not-covered →
            // ShowLetterInlineInput with LetterOpenAction(navigator, 1) and (navigator, 0),
            // ask/privacy → PrivacyScaffold(onBack = navigator::popBack), ask/what-if →
            // LetterStateEffect(navigator) without PdfCaches.sharedScope, else the what-if
            // summary (ScreenRenderer kind 9) inside ShowLetterInlineInput.
            navigation(startDestination = "case", route = "case_graph") {
                composable("case") { ScanScreen(Modifier.padding(padding)) }
                composable("case/item/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) { entry ->
                    // A missing or malformed id gives null (the screen says the item can't be found).
                    val id = entry.arguments?.getString("id")?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                    ItemScreen(id, Modifier.padding(padding))
                }
            }
            navigation(startDestination = "ask", route = "ask_graph") {
                composable("ask") { ShowLetterParameter(Modifier.padding(padding)) }
                composable("ask/conversation/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) { entry ->
                    val id = entry.arguments?.getString("id")?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                    ShowLetterViewState(id, Modifier.padding(padding))
                }
                composable("ask/hand-off") { ShowLetterInlineInput(Modifier.padding(padding)) { LetterOpenAction(navigator, 1).Content(it) } }
                composable("ask/not-covered") { ShowLetterInlineInput(Modifier.padding(padding)) { LetterOpenAction(navigator, 0).Content(it) } }
                composable("ask/privacy") { Box(Modifier.padding(padding)) { PrivacyScaffold(onBack = navigator::popBack) } }
                composable("ask/what-if") { WhatIfRoute(navigator, Modifier.padding(padding)) }
            }
            // Letter screens share one modifier that keeps clear of the bottom bar. Me screens
            // share a second one built from the full padding.
            // The letters and me destinations are app/letter/RouteContent.kt's indices 0–3 and 4–9, with the
            // modifiers below (letters keep clear of the bottom bar; me screens take the full padding).
            // RouteContent is not in the build yet (its me screens are out): the letters destinations call
            // its screens 0–3 here (documents list; scan; media; detail, whose id is parsed as a UUID, none when malformed).
            val lettersModifier = Modifier.fillMaxSize().padding(bottom = padding.calculateBottomPadding())
            navigation(startDestination = "letters", route = "letters_graph") {
                composable("letters") { YourDocumentsScreen(lettersModifier) }
                composable("letters/scan") { Box(lettersModifier) { SubscriptionScreen(navigator::popBack, navigator::popBack) } }
                composable("letters/media") { Box(lettersModifier) { SubscriptionSuccessScreen(navigator::popBack, navigator::popBack) } }
                composable("letters/document/{id}", arguments = listOf(navArgument("id") { type = NavType.StringType })) { entry ->
                    val id = entry.arguments?.getString("id")?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                    Box(lettersModifier) { if (id != null) showDetailScreen(id, navigator::popBack) }
                }
            }
            val meModifier = Modifier.padding(padding).consumeWindowInsets(padding)
            navigation(startDestination = "me", route = "me_graph") {
                // "me" and me/reminders, me/appearance are RouteContent's indices 4–6; MeScreens.addScreen
                // (meRoute in app/account/AppScreens.kt) registers "me/<route>" for the knows, activity,
                // export, export-letters, delete, pause and retention screens; me/privacy (index 7) is the letters
                // consent's privacy screen, me/memory (8) the memory list; me/offline (9) the chat's offline screen.
                composable("me") { showMeTab(meModifier) }
                meRoute("knows", meModifier) { showKnowsScreen(it, navigator::popBack) }
                meRoute("activity", meModifier) { showActivityScreen(it, navigator::popBack) }
                meRoute("export", meModifier) { showTitledScreen(it, navigator::popBack) }
                meRoute("export-letters", meModifier) { showTitledScreen(it, navigator::popBack, true) }
                meRoute("delete", meModifier) { showAccountDeleteScreen(it, navigator::popBack) }
                meRoute("pause", meModifier) { showPauseScreen(it, navigator::popBack) }
                meRoute("retention", meModifier) { showRetentionScreen(it, navigator::popBack) }
                composable("me/reminders") { Box(meModifier) { showRemindersScreen(navigator::popBack) } }
                composable("me/appearance") { Box(meModifier) { showAppearanceScreen(navigator::popBack) } }
                composable("me/privacy") { TopicsScreen(meModifier, navigator::popBack) }
                composable("me/memory") { Box(meModifier) { showWithMeCopy { showMemoryScreen(it, navigator::popBack) } } }
                composable("me/offline") { showBackScreen(meModifier, navigator::popBack) }
            }
        }
    }
}

/** One bottom-bar item's parts: 0 its icon, any other value its label. */
@Composable
fun NavItemContent(item: TabSpec, part: Int) {
    if (part == 0) {
        // The label names the tab, so the icon carries no description of its own.
        Icon(IconCatalog.findIcon(item.symbolName), contentDescription = null)
    } else {
        Text(item.label)
    }
}
