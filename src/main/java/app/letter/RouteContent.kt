/*
 * Renders the content for one navigation destination. The route index fixed at construction picks
 * one of nine screens, with a fallback for any other index. Every branch receives the shared
 * modifier and callbacks built from the navigator read from the composition local.
 */
package app.letter

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.account.AppScreens
import app.account.ui.PrivacyScaffold
import app.chat.BackScaffold
import app.chat.showBackScreen
import app.session.secondaryIcon as LocalTabNavigator
import java.util.UUID

/** Content of one navigation route, chosen by [routeIndex]. */
class RouteContent(
    private val navState: Modifier,
    private val routeIndex: Int,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The navigator is read once per composition, and the callbacks below capture it.
        val nav = LocalTabNavigator.current
        when (routeIndex) {
            // The documents list gets the modifier directly, without the top-start Box used by
            // most other routes.
            0 -> YourDocumentsScreen(navState = navState)
            1 -> Box(modifier = navState, contentAlignment = Alignment.TopStart) {
                // Back jumps to the Menu screen instead of popping, while Done pops.
                SubscriptionScreen(onBack = { nav.navigateTo(AppScreens.Menu) }, onDone = { nav.back() })
            }
            2 -> Box(modifier = navState, contentAlignment = Alignment.TopStart) {
                // Both callbacks pop the back stack.
                SubscriptionSuccessScreen(onBack = { nav.back() }, onDone = { nav.back() })
            }
            3 -> {
                // An unparsable "id" argument is treated like a missing one.
                val documentId = entry.arguments?.getString("id")?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                Box(modifier = navState, contentAlignment = Alignment.TopStart) {
                    // When there is no valid id, the Box stays empty. When the detail screen
                    // finishes, it navigates to Home instead of popping.
                    if (documentId != null) showDetailScreen(documentId, { nav.navigateTo(AppScreens.Home) })
                }
            }
            // The loading placeholder also takes the modifier directly, without a Box.
            4 -> AppScreens.showLoadingPlaceholder(navState)
            5 -> Box(modifier = navState, contentAlignment = Alignment.TopStart) { AppScreens.showRemindersScreen(nav::back) }
            6 -> Box(modifier = navState, contentAlignment = Alignment.TopStart) { AppScreens.showAppearanceScreen(nav::back) }
            7 -> PrivacyScaffold(navState = navState, onBack = nav::back)
            // The back scaffold here and the fallback below both only offer popping back.
            8 -> BackScaffold(navState = navState, onBack = nav::back)
            else -> showBackScreen(navState, nav::back)
        }
    }
}
