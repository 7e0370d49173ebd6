/*
 * Turns onboarding answers into an ordered list of FactChip items, each holding a symbol string
 * and display text, and findValue returns the text of the first chip with a given symbol. Items
 * follow a fixed order: route, nationality, arrival, municipality, partner, children, then done.
 * Unanswered or unresolvable fields add nothing.
 */
package app.codec

import app.onboarding.ArrivedBeforeJuly
import app.onboarding.ArrivedThisMonth
import app.onboarding.ArrivedThisWeek
import app.onboarding.ArrivingSoon
import app.onboarding.Exact
import app.onboarding.HereOverYear
import app.onboarding.NoPartner
import app.onboarding.OnboardingAnswers
import app.onboarding.PartnerJoinsLater
import app.onboarding.Route
import app.onboarding.WithPartner
import app.repository.FactChip
import app.startup.CountryRegistry
import app.startup.ReferenceData
import onboarding2.formatShortDate

internal fun findValue(key: String, list: ArrayList<FactChip>): String? {
    for (chip in list) {
        // Returns on the first chip whose symbol equals key.
        if (chip.symbol == key) return chip.text
    }
    return null
}

internal fun buildSummaryItems(answers: OnboardingAnswers): ArrayList<FactChip> {
    val done = answers.done
    val children = answers.children
    val items = ArrayList<FactChip>()

    // A PROTECTION route adds no chip.
    answers.route
        ?.takeUnless { it == Route.PROTECTION }
        ?.let { items.add(FactChip("person.text.rectangle", it.label())) }

    CountryRegistry.nameForCode(answers.nationality)?.let {
        items.add(FactChip("globe", it))
    }

    answers.arrival?.let { arrival ->
        val s = when (arrival) {
            is Exact -> "Arrived " + arrival.day.formatShortDate()
            ArrivedThisWeek -> "Arrived this week"
            ArrivedThisMonth -> "Arrived this month"
            ArrivedBeforeJuly -> "Arrived before July"
            HereOverYear -> "Here over a year"
            ArrivingSoon -> "Arriving soon"
            else -> throw NoWhenBranchMatchedException()
        }
        items.add(FactChip("calendar", s))
    }

    answers.municipality?.let { code ->
        val name = ReferenceData.getGemeenten().firstOrNull { it.code == code }?.name
        if (name != null) items.add(FactChip("mappin.and.ellipse", name))
    }

    // Any partner value outside these three cases reaches the throwing else branch.
    when (answers.partner) {
        is WithPartner -> items.add(FactChip("person.2", "With partner"))
        PartnerJoinsLater -> items.add(FactChip("person.2", "Partner joins later"))
        NoPartner -> {}
        else -> throw NoWhenBranchMatchedException()
    }

    if (children.isNotEmpty()) {
        // For example, one child gives "1 child" and three give "3 children".
        val childLabel = if (children.size == 1) "1 child"
            else children.size.toString() + " children"
        items.add(FactChip("figure.child", childLabel))
    }

    if (done.isNotEmpty()) {
        // For example, two done entries yield "2 already done".
        items.add(FactChip("checkmark.circle", done.size.toString() + " already done"))
    }

    return items
}
