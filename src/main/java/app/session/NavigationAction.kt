/*
 * A single callback whose descriptor picks its job. Descriptor 0 sets tab-switch NavOptions; 1
 * opens an obligation item; 2 stores a what-if result and opens its page; any other value opens a
 * letter document by UUID. The argument is cast to whatever type the descriptor expects.
 */
package app.session

import androidx.navigation.NavOptionsBuilder
import app.chat.PdfCaches
import app.models.Item as ObligationItem
import app.models.WhatIfResult
import java.util.UUID

internal class NavigationAction(
    val AppState: TabNavigator,
    val descriptor: Int
) : (Any?) -> Unit {
    override fun invoke(builder: Any?) {
        when (descriptor) {
            0 -> {
                builder as NavOptionsBuilder
                val startDestination = AppState.navController.graph.startDestinationId
                // Saving state on pop and restoring it lets each tab keep its own back stack, and
                // launchSingleTop stops a reselected tab from stacking twice.
                builder.popUpTo(startDestination) {
                    saveState = true
                }
                builder.restoreState = true
                builder.launchSingleTop = true
            }

            1 -> {
                builder as ObligationItem
                val rawValue = builder.obligationId
                // An item without an obligation id does not navigate.
                if (rawValue != null) {
                    AppState.navigateTo("case/item/${rawValue}")
                }
            }

            2 -> {
                builder as WhatIfResult
                // The result is stored before navigating, so the what-if page can read it.
                PdfCaches.sharedScope = builder
                AppState.navigateTo("ask/what-if")
            }

            else -> {
                builder as UUID
                AppState.navigateTo("letters/document/${builder}")
            }
        }
    }
}
