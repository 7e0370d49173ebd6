/*
 * Holds a card's route, title, detail text and symbol name.
 */
package app.onboarding3

import app.onboarding.Route as LocalDateValue

data class Card(
    val route: LocalDateValue,
    val title: String,
    val detail: String,
    val symbol: String,
)
