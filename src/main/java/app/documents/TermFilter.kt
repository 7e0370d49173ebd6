package app.documents

import java.util.regex.Pattern

/**
 * On-device, keyword-based term filter. Decisions depend only on:
 *  - Matches in the topic lexicon (the highest-priority topic found wins).
 *  - The set of topics granted to the caller.
 *  - The hard veto topic "criminal".
 *  - Matches in the authority lexicons (keywords first, then patterns).
 *
 * Keyword matching uses Unicode-aware word boundaries built from lookarounds and the
 * character classes `\p{L}\p{M}\p{Nd}\p{Nl}\p{Pc}\u200C\u200D`, because the Perl classes
 * `\d`, `\s`, `\w` and the boundary `\b` of [Pattern] are ASCII only by default.
 */
object TermFilter {

    /** All-capital short acronyms must match in case. */
    val UPPERCASE_ACRONYM: Pattern = Pattern.compile("^[A-Z&]{2,5}$")

    /**
     * Top-level entry point.
     * @param granted Topic values the caller may use.
     */
    fun classify(text: String, granted: Set<String>): FilterResult {
        val topicHits = DutchAuthorityLexicon.topicKeywords
            .filter { (_, keywords) -> keywords.any { containsWord(it, text) } }
            .map { it.first }
            .toSet()

        // "criminal" always wins; otherwise the first topic in priority order that was hit.
        val topic: String? = when {
            "criminal" in topicHits -> "criminal"
            else -> DutchAuthorityLexicon.topicNames.firstOrNull { it in topicHits }
        }

        // The veto comes before the grant check, so granting "criminal" has no effect.
        if (topic == "criminal") return CriminalResult
        // When no topic is hit, the text goes on to authority matching.
        if (topic != null && topic !in granted) return Declined(topic)

        // Keyword lexicon first, then the pattern lexicon.
        val authority: String? = DutchAuthorityLexicon.organisations
            .firstOrNull { (_, keywords) -> keywords.any { containsWord(it, text) } }?.first
            ?: DutchAuthorityLexicon.municipalityPattern
                .firstOrNull { (_, pattern) ->
                    Pattern.compile(toDutchPattern(pattern), Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                        .matcher(text).find()
                }?.first

        if (authority == null) return NoMatchResult
        return Allowed(authority, topic)
    }

    /** Replaces every run of whitespace or separator characters with a single space. */
    fun normalizeWhitespace(s: String): String {
        val sb = StringBuilder(s.length)
        var inSpace = false
        var i = 0
        while (i < s.length) {
            val cp = s.codePointAt(i)
            val type = Character.getType(cp)
            val isSpace = cp in 9..13 || cp == 0x85 ||
                type == Character.SPACE_SEPARATOR.toInt() ||
                type == Character.LINE_SEPARATOR.toInt() ||
                type == Character.PARAGRAPH_SEPARATOR.toInt()
            if (!isSpace) {
                sb.appendCodePoint(cp)
                inSpace = false
            } else {
                // Only the first separator of a run emits a space, so "a \t\n b" becomes "a b".
                if (!inSpace) sb.append(' ')
                inSpace = true
            }
            i += Character.charCount(cp)
        }
        return sb.toString()
    }

    /** Returns true if [needle] occurs in [text] as a whole word; acronyms are matched case-sensitively. */
    fun containsWord(needle: String, text: String): Boolean {
        // Both sides are normalized, so the keyword "foo  bar" also finds "foo\nbar".
        val haystack = normalizeWhitespace(text)
        val term = normalizeWhitespace(needle)
            .trim { it == ' ' || it == '\t' || Character.getType(it) == Character.SPACE_SEPARATOR.toInt() }
        // An empty term would match at every position, so it never matches.
        if (term.isEmpty()) return false
        // Checked after trimming. For example, "ABC" must match in case, while "Abc" is matched
        // without regard to case.
        val asAcronym = UPPERCASE_ACRONYM.matcher(term).matches()
        return Pattern.compile(
            "(?<![" + CLASS + "])" + Pattern.quote(term) + "(?![" + CLASS + "])",
            if (asAcronym) 0 else Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE,
        ).matcher(haystack).find()
    }

    /** Unicode letter/digit class used for word-boundary detection. */
    private const val CLASS = """\p{L}\p{M}\p{Nd}\p{Nl}\p{Pc}\u200C\u200D"""

    /**
     * Matches where a class character meets a non-class character, on either side. Text start and
     * end count as non-class, because the lookaround finds no character there.
     */
    private const val WORD_BOUNDARY = "(?:(?<=[$CLASS])(?![$CLASS])|(?<![$CLASS])(?=[$CLASS]))"
    private const val NON_WORD_BOUNDARY = "(?:(?<=[$CLASS])(?=[$CLASS])|(?<![$CLASS])(?![$CLASS]))"

    /**
     * Rewrites `\b`, `\B`, `\d`, `\D`, `\s`, `\S`, `\w` and `\W` into Unicode-aware forms that
     * `Pattern` accepts. Negated class escapes inside `[]` are rejected.
     */
    private fun toDutchPattern(pattern: String): String {
        val sb = StringBuilder()
        var i = 0; var inClass = false
        while (i < pattern.length) {
            if (pattern[i] == '\\' && i + 1 < pattern.length) {
                val c = pattern[i + 1]
                val replacement = when {
                    // Throws IllegalArgumentException, so a municipality pattern using one of
                    // these makes the whole classify call fail.
                    inClass && (c == 'D' || c == 'S' || c == 'W') ->
                        throw IllegalArgumentException("negated class escape inside [] is not supported")
                    inClass -> when (c) {
                        'd' -> "\\p{Nd}"
                        'w' -> CLASS
                        's' -> "\\t\\n\\u000B\\f\\r\\u0085\\p{Z}"
                        else -> null
                    }
                    else -> when (c) {
                        'w' -> "[$CLASS]"; 'W' -> "[^$CLASS]"; 'd' -> "\\p{Nd}"; 'D' -> "\\P{Nd}"; 's' -> "[\\t\\n\\u000B\\f\\r\\u0085\\p{Z}]"; 'S' -> "[^\\t\\n\\u000B\\f\\r\\u0085\\p{Z}]"
                        'b' -> WORD_BOUNDARY; 'B' -> NON_WORD_BOUNDARY; else -> null}
                }
                // Unknown escapes are copied with their backslash. An escaped bracket is consumed
                // here, so it never changes the class state.
                sb.append(replacement ?: "\\$c"); i += 2; continue
            }
            // Nesting is not tracked: the first ']' after a '[' ends the class.
            if (pattern[i] == '[' && !inClass) inClass = true else if (pattern[i] == ']' && inClass) inClass = false
            sb.append(pattern[i]); i++
        }
        return sb.toString()
    }
}
