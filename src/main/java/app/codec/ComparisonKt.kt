package app.codec

import androidx.compose.ui.text.font.FontWeight

/**
 * Returns the rank for a weight and a flag:
 *  - 3 → weight at least `FontWeight.g` AND recurrence is 1
 *  - 1 → weight at least `FontWeight.g` only
 *  - 2 → recurrence is 1 only
 *  - 0 → neither
 */
internal fun classifyPair(weight: FontWeight, recurrence: Int): Int = when {
    // The combined case must come first; otherwise the weight-only branch would return 1 for it.
    weight.weight >= FontWeight.g.weight && recurrence == 1 -> 3
    weight.weight >= FontWeight.g.weight -> 1
    recurrence == 1 -> 2
    else -> 0
}
