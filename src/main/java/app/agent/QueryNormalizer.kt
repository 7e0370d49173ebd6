package app.agent

/** Normalises typed search text before it is matched against names. */
object QueryNormalizer {
    private val spaces = Regex("\\s+")

    /** The query without surrounding blanks and with each run of blanks inside it made one space. */
    fun normalize(query: String): String = query.trim().replace(spaces, " ")
}
