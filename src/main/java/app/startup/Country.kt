package app.startup

/** Country record: code plus display name. */
data class Country(val code: String, val name: String)
