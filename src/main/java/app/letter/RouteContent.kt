package app.letter

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.session.secondaryIcon
import java.util.UUID

/** Content of one navigation route, chosen by [routeIndex]. */
class RouteContent(
    private val navState: Modifier,
    private val routeIndex: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Read once here so every callback below captures the same navigator.
        val nav = secondaryIcon.current
        // Indexes 0 to 8 each pick a fixed screen; any other value falls back to the plain back
        // screen.
        when (routeIndex) {
            // Not in the build yet: the letters screen, YourDocumentsScreen(navState = navState).
            0 -> {}
            1 -> Box(modifier = navState, contentAlignment = Alignment.TopStart) {
                // Not in the build yet: the scan screen. Its back navigates to the menu instead of
                // popping the stack; done pops it.
            }
            2 -> Box(modifier = navState, contentAlignment = Alignment.TopStart) {
                // Not in the build yet: the media screen; both back and done pop the stack.
            }
            3 -> {
                // An unparsable "id" argument is treated like a missing one.
                val documentId = entry.arguments?.getString("id")?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                Box(modifier = navState, contentAlignment = Alignment.TopStart) {
                    // With no valid id the box stays empty instead of showing a detail screen. Not
                    // in the build yet: showDetailScreen(documentId) { nav.navigateTo(<home route>) }.
                }
            }
            // Not in the build yet (app/account/AppScreens.kt): the Me hub, showMeTab(navState).
            4 -> {}
            // Not in the build yet (app/account/AppScreens.kt): showRemindersScreen(nav::popBack).
            5 -> Box(modifier = navState, contentAlignment = Alignment.TopStart) { }
            // Not in the build yet (app/account/AppScreens.kt): showAppearanceScreen(nav::popBack).
            6 -> Box(modifier = navState, contentAlignment = Alignment.TopStart) { }
            // Not in the build yet: PrivacyScaffold(navState, onBack = nav::popBack)
            // (app/account/ui/LetterConsentScreens.kt), the memory screen with back
            // (BackScaffold) and the offline screen (showBackScreen(navState, nav::popBack)).
            7 -> {}
            8 -> {}
            else -> {}
        }
    }
}
