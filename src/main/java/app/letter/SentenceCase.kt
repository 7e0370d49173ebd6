package app.letter

import java.util.Locale

/** StateCallbacks kind 7, moved: a string in sentence case. */
object SentenceCase : (String) -> String {
    // Lowercases the whole string, then capitalises the first character: "hELLO" gives
    // "Hello", and an empty string stays empty.
    override fun invoke(raw: String): String = raw.lowercase(Locale.ROOT).replaceFirstChar { it.titlecase(Locale.ROOT) }
}
