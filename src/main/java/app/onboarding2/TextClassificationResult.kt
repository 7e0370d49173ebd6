/*
 * Bundles a text, a selected range in it and that range's TextClassification.
 */
package app.onboarding2

import android.view.textclassifier.TextClassification
import androidx.compose.ui.text.TextRange

internal data class TextClassificationResult(
    val text: CharSequence,
    val selection: TextRange,
    val textClassification: TextClassification,
)
