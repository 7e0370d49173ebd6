// A stand-in for the app's backend, not the real service: request/response plumbing, JSON helpers
// and a small multipart reader for the in-memory stub server.
package stubs.backend

import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** An error answered as `{"error":{"code","message"}}`. */
class ApiFail(val status: Int, val code: String, message: String) : Exception(message)

fun notFound(what: String): Nothing = throw ApiFail(404, "not_found", "No $what with that id.")
fun badRequest(message: String, code: String = "invalid_request"): Nothing = throw ApiFail(400, code, message)

class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json")

fun ok(json: JsonElement, status: Int = 200) = Reply(status, json.toString().toByteArray(Charsets.UTF_8))

fun errorReply(status: Int, code: String, message: String) =
    ok(obj("error" to obj("code" to code, "message" to message)), status)

/** One request after routing: the path below /v1 without query, the decoded query and the body. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    /** The signed-in user, when the request carried a known token. */
    var current: User? = null
    val user: User get() = current ?: throw ApiFail(401, "invalid_token", "Sign in first.")

    fun header(name: String): String? = headers[name.lowercase(Locale.ROOT)]

    /** The body as a JSON object; an empty body reads as {}. */
    fun json(): JsonObject {
        if (body.isEmpty()) return JsonObject(emptyMap())
        val element = try {
            Json.parseToJsonElement(String(body, Charsets.UTF_8))
        } catch (e: Exception) {
            badRequest("The body is not valid JSON.")
        }
        return element as? JsonObject ?: badRequest("The body must be a JSON object.")
    }

    fun parts(): List<Part> {
        val type = header("Content-Type") ?: ""
        if (!type.startsWith("multipart/form-data", ignoreCase = true)) return emptyList()
        return parseMultipart(type, body)
    }
}

// ---- JSON building -------------------------------------------------------------------------------

/** Builds an object; null values are left out, so optional fields are simply absent. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
    JsonObject(LinkedHashMap<String, JsonElement>().apply {
        for ((key, value) in pairs) if (value != null) put(key, json(value))
    })

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is UUID -> JsonPrimitive(uuid(value))
    is LocalDate -> JsonPrimitive(value.toString())
    is Instant -> JsonPrimitive(timestamp(value))
    is Map<*, *> -> JsonObject(LinkedHashMap<String, JsonElement>().apply {
        for ((k, v) in value) if (v != null) put(k.toString(), json(v))
    })
    is Iterable<*> -> JsonArray(value.map { json(it) })
    else -> JsonPrimitive(value.toString())
}

/** UUIDs go out in upper case, as the app writes them. */
fun uuid(id: UUID): String = id.toString().uppercase(Locale.ROOT)

/** ISO-8601 in UTC to the second, e.g. 2025-03-01T09:00:00Z (the app's timestamp pattern). */
fun timestamp(instant: Instant): String = DateTimeFormatter.ISO_INSTANT.format(instant.truncatedTo(ChronoUnit.SECONDS))

fun parseId(text: String): UUID =
    if (Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$").matches(text)) {
        UUID.fromString(text)
    } else {
        throw ApiFail(404, "not_found", "Not a known id: $text")
    }

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.contentOrNull
fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull

/** A JSON value as plain text for sentences: strings unquoted, everything else as JSON. */
fun plain(value: JsonElement?): String = when {
    value == null || value is JsonNull -> ""
    value is JsonPrimitive && value.isString -> value.content
    else -> value.toString()
}

// ---- multipart/form-data ---------------------------------------------------------------------------

class Part(val name: String, val filename: String?, val contentType: String?, val data: ByteArray) {
    fun text() = String(data, Charsets.UTF_8)
}

/** Splits a multipart body at its boundary; each part keeps its name, file name, type and raw bytes. */
fun parseMultipart(contentType: String, body: ByteArray): List<Part> {
    val boundary = contentType.split(';').map { it.trim() }
        .firstOrNull { it.startsWith("boundary=", ignoreCase = true) }
        ?.substringAfter('=')?.trim('"')
        ?: badRequest("The multipart body has no boundary.")
    val delimiter = "--$boundary".toByteArray(Charsets.UTF_8)
    val parts = ArrayList<Part>()
    var start = indexOf(body, delimiter, 0)
    while (start >= 0) {
        var from = start + delimiter.size
        // "--" right after a delimiter closes the body.
        if (from + 1 < body.size && body[from] == '-'.code.toByte() && body[from + 1] == '-'.code.toByte()) break
        if (from + 1 < body.size && body[from] == '\r'.code.toByte()) from += 2
        val next = indexOf(body, delimiter, from)
        if (next < 0) break
        val end = if (next >= 2 && body[next - 2] == '\r'.code.toByte()) next - 2 else next
        val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), from)
        if (headerEnd in from until end) {
            val headers = String(body, from, headerEnd - from, Charsets.UTF_8).split("\r\n")
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", ignoreCase = true) } ?: ""
            val type = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim()
            val name = Regex("""\bname="([^"]*)"""").find(disposition)?.groupValues?.get(1) ?: ""
            val filename = Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1)
            parts.add(Part(name, filename, type, body.copyOfRange(headerEnd + 4, end)))
        }
        start = next
    }
    return parts
}

private fun indexOf(haystack: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..haystack.size - needle.size) {
        for (j in needle.indices) if (haystack[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}
