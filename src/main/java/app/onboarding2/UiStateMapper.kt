/*
 * Groups many unrelated one-argument functions behind one class, with kind picking the branch. The
 * branches include conversions such as vector to Offset, semantics setters with fixed text, and
 * factories for a scroll state and view models. Others are context and navigation lookups, string
 * capitalization and integer negation. Each call is independent, and no state is kept beyond kind.
 */
package app.onboarding2

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.AndroidEdgeEffectOverscrollFactory
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.chat.Refused
import app.codec.Refused2
import app.node.ObservedNode
import app.screens2.HouseholdViewModel
import app.documents.FailedUpload
import java.util.Locale

internal class UiStateMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> {
                // v1 becomes x and v2 becomes y.
                val vector = o as AnimationVector2D
                Offset(vector.v1, vector.v2)
            }

            1 -> {
                (o as ObservedNode).onChange()
                Unit
            }

            // Kinds 2, 3, 9, 13, 15, 16 and 19 ignore the argument and return Unit.
            2 -> {
                Unit
            }

            3 -> {
                Unit
            }

            4 -> {
                val scope = o as CompositionLocalAccessorScope
                // Reads context, density and overscroll configuration from the composition locals.
                // Without a configuration, no overscroll factory is built and null is returned.
                val context = with(scope) { LocalContext.currentValue }
                val density = with(scope) { LocalDensity.currentValue }
                val config = with(scope) { LocalOverscrollConfiguration.currentValue }
                if (config != null) {
                    AndroidEdgeEffectOverscrollFactory(context, density, config.glowColor, config.drawPadding)
                } else {
                    null
                }
            }

            5 -> {
                (o as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
                Unit
            }

            // Creates a scroll state whose initial position is the argument.
            6 -> ScrollState(o as Int)
            // Kinds 7, 14, 17, 18 and 26 each set a fixed content description for accessibility
            // services.
            7 -> {
                (o as SemanticsPropertyReceiver).contentDescription = "Scan a letter"
                Unit
            }

            // Kinds 8 and 22 build a new view model on every call.
            8 -> HouseholdViewModel()

            9 -> {
                Unit
            }

            10 -> {
                val src = (o as String)
                // Lowercases the whole string, then uppercases only its first character, so "hELLO
                // wORLD" becomes "Hello world". Using the root locale keeps the result independent
                // of the device language.
                val override = src.lowercase(Locale.ROOT)
                val str = if (override.isNotEmpty()) {
                    override[0].uppercase(Locale.ROOT) + override.substring(1)
                } else {
                    override
                }
                str
            }

            // Negates the value, so 5 gives -5. Int.MIN_VALUE overflows and comes back unchanged.
            11 -> {
                -(o as Int)
            }

            12 -> {
                -(o as Int)
            }

            13 -> {
                Unit
            }

            14 -> {
                (o as SemanticsPropertyReceiver).contentDescription = "Loading"
                Unit
            }

            15 -> Unit
            16 -> Unit
            17 -> {
                (o as SemanticsPropertyReceiver).contentDescription = "You"
                Unit
            }

            18 -> {
                (o as SemanticsPropertyReceiver).contentDescription = "Estimated date: why this date"
                Unit
            }

            19 -> {
                Unit
            }

            20 -> {
                val context = o as Context
                // Unwraps one layer. Applying this repeatedly walks the wrapper chain and ends in
                // null at a context that is not a wrapper.
                if (context is ContextWrapper) context.baseContext else null
            }

            21 -> {
                val context = o as Context
                if (context is ContextWrapper) context.baseContext else null
            }

            22 -> NavControllerViewModel()
            23 -> {
                (o as NavDestination).parent
            }

            24 -> {
                val value = (o as NavDestination)
                // Only a graph has a start destination, and findNode can itself return null.
                if (value is NavGraph) {
                    value.findNode(value.startDestinationId)
                } else {
                    null
                }
            }

            25 -> o == null
            26 -> {
                (o as SemanticsPropertyReceiver).contentDescription = "Remove this file"
                Unit
            }

            27 -> {
                val src = (o as Refused)
                // Builds a copy of the Refused value through copyWith, carrying a Refused2 that
                // wraps a new FailedUpload. Kind 28 does the same.
                Refused.copyWith(src, null, 0, Refused2(FailedUpload("")), 7)
            }

            28 -> {
                val src = (o as Refused)
                Refused.copyWith(src, null, 0, Refused2(FailedUpload("")), 7)
            }

            else -> {
                // Any other kind capitalizes a string the same way as kind 10, and the cast fails
                // for a non-String argument.
                val src = (o as String)
                val override = src.lowercase(Locale.ROOT)
                val str = if (override.isNotEmpty()) {
                    override[0].uppercase(Locale.ROOT) + override.substring(1)
                } else {
                    override
                }
                str
            }
        }
}
