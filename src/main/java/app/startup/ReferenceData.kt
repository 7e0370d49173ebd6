package app.startup

import app.agent.QueryNormalizer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Reference data bundled under the /reference/ resources, with lookups on it.
 */
object ReferenceData {

    private val constants: ConstantsFile? by lazy {
        // This is null when the file is missing or unparsable, so isKnownCode then returns false
        // for every code.
        loadReference("CONSTANTS.json", ConstantsFile.serializer())
    }
    @get:JvmName("loadedGemeenten")
    private val gemeenten: List<Gemeente> by lazy {
        // A missing or bad file gives an empty list, so searches return nothing instead of
        // failing.
        loadReference("GEMEENTEN.json", ListSerializer(Gemeente.serializer())) ?: emptyList()
    }

    /** Gemeente codes listed first when the search query is empty. */
    val priorityCodes: List<String> = listOf(
        "GM0363", "GM0599", "GM0518", "GM0344", "GM0772", "GM0362",
        "GM0394", "GM0503", "GM0546", "GM0014",
    )

    // ── Accessors ───────────────────────────────────────────────────────────

    fun getGemeenten(): List<Gemeente> = gemeenten

    // True when the code is in the tb_exempt_ind_7644 list; null and "unknown"
    // never match.
    fun isKnownCode(code: String?): Boolean =
        code != null && code != "unknown" &&
            (constants?.tbExemptInd7644?.toSet() ?: emptySet()).contains(code)

    // ── Parsing helper ────────────────────────────────────────────
    /**
     * Reads the resource /reference/<name> and decodes it with the given serializer.
     * Returns null if the resource is missing or cannot be read or parsed.
     */
    fun <T> loadReference(name: String, serializer: KSerializer<T>): T? {
        // The leading slash resolves from the classpath root, not this class's package.
        val stream = this::class.java.getResourceAsStream("/reference/$name") ?: return null
        return try {
            // use closes the reader. Malformed JSON is caught below.
            Json.decodeFromString(serializer, stream.bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            null
        }
    }

    fun searchGemeenten(query: String): List<Gemeente> {
        val normalized = QueryNormalizer.normalize(query)

        if (normalized.isEmpty()) {
            // Follows priorityCodes order and silently drops codes absent from the data.
            val top = priorityCodes.mapNotNull { code -> getGemeenten().find { it.code == code } }
            // Excluding priority codes prevents duplicates. The remainder keeps file order.
            val rest = getGemeenten().filter { it.code !in priorityCodes }
            return top + rest
        }

        val contains = getGemeenten().filter { it.name.contains(normalized, ignoreCase = true) }
        // Names that start with the query come before the other matches.
        val lowerQuery = normalized.lowercase()
        // Stable split: prefix matches first, each group in file order.
        val starts = contains.filter { it.name.lowercase().startsWith(lowerQuery) }
        val other = contains.filter { !it.name.lowercase().startsWith(lowerQuery) }
        return starts + other
    }
}
