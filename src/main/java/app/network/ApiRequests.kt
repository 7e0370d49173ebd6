/*
 * Builds Endpoint values for the proposal, reminder, fact, document, upload and what-if calls.
 * Every JSON body passes through copyJsonElement, so object keys go out sorted and equal content
 * gives equal bytes. All builders except rejectProposal and buildMultipartRequest make a fresh
 * idempotency key per call, and multipart uploads take the key from the caller. decode reads
 * responses with the same ApiClient.requestCodec that serialize encodes with.
 */
package app.network

import app.models.JsonValue as FactValue
import java.io.ByteArrayOutputStream
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal object ApiRequests {

    fun createWhatIfRequest(key: String, value: FactValue? = null, precision: String = "n/a",
                            rangeStart: String? = null, rangeEnd: String? = null,
    ): Endpoint {
        // Null optional fields are left out of the body rather than sent as JSON null, and
        // subject_ref is always self. Insertion order does not matter, because toJsonBytes sorts
        // the keys: key, precision, range_end, range_start, subject_ref, value.
        val body = buildMap<String, JsonElement> {
            put("key", JsonPrimitive(key))
            put("subject_ref", JsonPrimitive("self"))
            put("precision", JsonPrimitive(precision))
            value?.let { put("value", it.toJsonElement()) }
            rangeStart?.let { put("range_start", JsonPrimitive(it)) }
            rangeEnd?.let { put("range_end", JsonPrimitive(it)) }
        }

        return Endpoint(method = "POST", path = "case/what-if", body = toJsonBytes(body),
            idempotencyKey = UuidUtils.randomId(),
        )
    }

    // Rebuilds the tree with the keys of every object in sorted order.
    fun copyJsonElement(element: JsonElement): JsonElement {
        // Primitives and JsonNull come back unchanged, and arrays keep their element order. For
        // example, {"b":1,"a":{"d":2,"c":3}} becomes {"a":{"c":3,"d":2},"b":1}.
        return when (element) {
            is JsonObject -> JsonObject(
                element.entries
                    .sortedBy { it.key }
                    .associate { it.key to copyJsonElement(it.value) },
            )
            is JsonArray -> JsonArray(element.map { copyJsonElement(it) })
            else -> element
        }
    }

    fun undoProposal(id: UUID): Endpoint {
        // A new key is made on every call, so two Endpoints built for the same undo never share
        // one.
        return Endpoint(method = "POST", path = "proposals/${id}/undo", idempotencyKey = UuidUtils.randomId())
    }

    fun rejectProposal(id: UUID, reason: String?): Endpoint {
        val body = LinkedHashMap<String, JsonElement>()
        // A null reason is sent as an explicit "reason": null, not omitted, and no idempotency key
        // is set here.
        body["reason"] = reason?.let { JsonPrimitive(it) } ?: JsonNull
        return Endpoint(method = "POST", path = "proposals/${id}/reject", body = toJsonBytes(body))
    }

    fun acceptProposal(id: UUID): Endpoint {
        return Endpoint(method = "POST", path = "proposals/${id}/accept", idempotencyKey = UuidUtils.randomId())
    }

    fun snoozeReminder(id: UUID, days: Int): Endpoint {
        val body = LinkedHashMap<String, JsonElement>()
        body["days"] = JsonPrimitive(days)
        return Endpoint(method = "POST", path = "reminders/${id}/snooze", body = toJsonBytes(body),
            idempotencyKey = UuidUtils.randomId(),
        )
    }

    fun retractFact(id: UUID): Endpoint {
        val body = LinkedHashMap<String, JsonElement>()
        body["retract"] = JsonPrimitive(true)
        return Endpoint(method = "PATCH", path = "facts/${id}", body = toJsonBytes(body),
            idempotencyKey = UuidUtils.randomId(),
        )
    }

    fun deleteDocument(id: UUID, keepObligation: Boolean): Endpoint {
        return Endpoint(method = "DELETE", path = "documents/${id}?keep_obligation=$keepObligation",
            idempotencyKey = UuidUtils.randomId(),
        )
    }

    fun <T> decode(deserializer: KSerializer<T>, data: ByteArray): T {
        // The bytes are read as UTF-8 first, and the codec throws on malformed JSON or on a shape
        // the deserializer rejects.
        return ApiClient.requestCodec.decodeFromString(deserializer, data.toString(Charsets.UTF_8))
    }

    fun toJsonBytes(map: Map<String, JsonElement>): ByteArray {
        // For example, mapOf("days" to JsonPrimitive(3)) becomes the compact bytes of {"days":3}.
        return copyJsonElement(JsonObject(map)).toString().toByteArray(Charsets.UTF_8)
    }

    fun <T> serialize(serializer: KSerializer<T>, value: T): ByteArray {
        val codec = ApiClient.requestCodec
        // Encoding to a tree first lets the keys be sorted the same way toJsonBytes sorts them,
        // while the codec's settings still decide which fields appear.
        val jsonElement = codec.encodeToJsonElement(serializer, value)
        return copyJsonElement(jsonElement).toString().toByteArray(Charsets.UTF_8)
    }

    fun buildMultipartRequest(path: String, parts: List<Pair<String, String>>,
                              fileBytes: ByteArray, idempotencyKey: String,
    ): Endpoint {
        // A new boundary is made on each call, and the same value must also go into contentType
        // below.
        val boundary = "northwind.${UuidUtils.randomId()}"
        val buffer = ByteArrayOutputStream()

        fun writeUtf8(value: String) {
            buffer.write(value.toByteArray(Charsets.UTF_8))
        }

        // Text fields go first, each as its own part, with the value written raw after the blank
        // line.
        for ((name, value) in parts) {
            writeUtf8("--$boundary\r\n")
            writeUtf8("Content-Disposition: form-data; name=\"$name\"\r\n\r\n")
            writeUtf8(value)
            writeUtf8("\r\n")
        }

        // The file is always the last part and is named file, with a fixed JPEG filename and type
        // whatever bytes are passed.
        writeUtf8("--$boundary\r\n")
        writeUtf8("Content-Disposition: form-data; name=\"file\"; filename=\"scan.jpg\"\r\n")
        writeUtf8("Content-Type: image/jpeg\r\n\r\n")
        buffer.write(fileBytes)
        writeUtf8("\r\n--$boundary--\r\n")

        // The caller's key is used here, so a retried upload can resend the same key.
        return Endpoint(method = "POST", path = path, body = buffer.toByteArray(), idempotencyKey = idempotencyKey,
            contentType = "multipart/form-data; boundary=$boundary",
        )
    }

    fun createHttpClient(interceptors: Array<Interceptor>): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Connect, read and write each get 12 seconds, and callTimeout caps the whole call at 24
        // seconds.
        builder.connectTimeout(12.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(12.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(12.toLong(), TimeUnit.SECONDS)
        builder.callTimeout((12 * 2).toLong(), TimeUnit.SECONDS)

        // They are added as application interceptors in array order, which is the order OkHttp
        // runs them.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }

        return builder.build()
    }

}
