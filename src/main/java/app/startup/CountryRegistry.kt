package app.startup

import app.agent.QueryNormalizer

/**
 * Country lookup: search by name and name by code.
 */
object CountryRegistry {

    private val countries: List<Country> by lazy {
        listOf(
            Country("NLD", "Nederland"),
            Country("DEU", "Duitsland"),
            Country("FRA", "Frankrijk"),
            Country("GBR", "Verenigd Koninkrijk"),
            Country("ESP", "Spanje"),
            Country("ITA", "Italië"),
            Country("BEL", "België"),
            Country("AUT", "Oostenrijk"),
            Country("CHE", "Zwitserland"),
            Country("POL", "Polen"),
            Country("USA", "Verenigde Staten"),
        )
    }

    /**
     * Normalize the query and search countries by name (case-insensitive).
     * An empty query returns all countries.
     */
    fun searchCountries(query: String): List<Country> {
        val normalized = QueryNormalizer.normalize(query)
        // An empty normalized query returns the whole list in declaration order, with no
        // filtering.
        if (normalized.isEmpty()) return countries

        // Substring match anywhere in the name. Results keep declaration order.
        return countries.filter { country ->
            country.name.contains(normalized, ignoreCase = true)
        }
    }

    /** Name for a country code. Returns null if the code is null or unknown. */
    fun nameForCode(code: String?): String? {
        if (code == null) return null
        // Exact, case-sensitive match on the code. An unknown code gives null, the same as a null
        // code.
        return countries.find { it.code == code }?.name
    }

}
