/*
 * Makes, formats and strictly parses UUID strings. Parsing accepts either case, while formatting
 * always gives upper case, whatever the default locale.
 */
package app.network

import java.util.Locale
import java.util.UUID

internal object UuidUtils {

    private val uuidPattern = Regex(
            "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

    fun randomId(): String {
        return formatUuid(UUID.randomUUID())
    }

    fun parseUuid(text: String): UUID? {
        return if (uuidPattern.matches(text)) UUID.fromString(text) else null
    }

    fun formatUuid(id: UUID): String {
        return id.toString().uppercase(Locale.ROOT)
    }

}
