/*
 * Checks the static lists of gemeenten and countries: searches trim the query and ignore case, an
 * empty query lists everything, and code lookups are exact. It needs neither Android nor the
 * network, so it runs as a plain JUnit test.
 */
package app.startup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ReferenceDataTest {
    @Test
    fun emptyQueryListsThePriorityGemeentenFirstThenTheRestOnce() {
        // Spaces alone count as an empty query: the priority codes come first in their given
        // order, then the rest, and no code appears twice because the size equals the count of
        // distinct codes.
        val all = ReferenceData.searchGemeenten("   ")
        assertEquals(ReferenceData.priorityCodes, all.take(ReferenceData.priorityCodes.size).map { it.code })
        assertEquals(ReferenceData.getGemeenten().size, all.size)
        assertEquals(all.size, all.map { it.code }.toSet().size)
    }

    @Test
    fun queryMatchesByNameWithPrefixMatchesFirst() {
        // The surrounding spaces are trimmed, and exactly one name contains "amster".
        val found = ReferenceData.searchGemeenten("  amster ")
        assertEquals(listOf("Amsterdam"), found.map { it.name })
        // "Haarlem" starts with the query and comes before "Haarlemmermeer"; nothing else matches.
        assertEquals(listOf("Haarlem", "Haarlemmermeer"), ReferenceData.searchGemeenten("HAARLEM").map { it.name })
        // "dam" is also found in the middle of names such as Rotterdam, so matches inside a name
        // are listed too.
        val rest = ReferenceData.searchGemeenten("dam")
        assertTrue(rest.first().name.startsWith("Dam", ignoreCase = true) || rest.all { !it.name.startsWith("dam", true) })
        assertTrue(rest.any { it.name == "Rotterdam" })
    }

    @Test
    fun constantsDecideKnownCodes() {
        // A listed code is known; an unlisted string and null are not.
        assertTrue(ReferenceData.isKnownCode("USA"))
        assertFalse(ReferenceData.isKnownCode("unknown"))
        assertFalse(ReferenceData.isKnownCode(null))
    }

    @Test
    fun countriesAreFoundByNameAndNamedByCode() {
        assertEquals(listOf("Duitsland"), CountryRegistry.searchCountries(" duits ").map { it.name })
        // An empty query returns the whole country list of eleven entries.
        assertEquals(11, CountryRegistry.searchCountries("").size)
        assertEquals("Nederland", CountryRegistry.nameForCode("NLD"))
        assertNull(CountryRegistry.nameForCode("XXX"))
        // The lookup is case-sensitive: the same code in lower case is not found.
        assertNull(CountryRegistry.nameForCode("nld"))
    }
}
