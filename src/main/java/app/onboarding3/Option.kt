/*
 * Holds one choice: its stored value, title, detail and route.
 */
package app.onboarding3

import app.onboarding.Route as LocalDateValue

data class Option(
    val value: String,
    val title: String,
    val detail: String,
    val route: LocalDateValue,
)
