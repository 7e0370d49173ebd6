/*
 * Turns an Endpoint into an OkHttp request against a base URL read from a system property, with a
 * fixed fallback, and returns the raw 2xx body or decodes it into a typed result. send builds the
 * URL from the endpoint path, attaches the body, idempotency and bearer headers, awaits the call
 * and reads the body on the IO dispatcher. Transport failures become ApiError with status 0, and
 * non-2xx replies become ApiError filled from an error envelope. A 401 carrying a revoked or
 * invalid token code also clears the stored token and resets the session. Companion helpers build
 * PATCH endpoints that set an obligation's progress.
 */
package app.network

import app.models.ErrorEnvelope
import app.repository.InstallationTokenStore
import app.session.SessionManager
import java.io.IOException
import java.io.InterruptedIOException
import java.io.OutputStream
import java.util.UUID
import java.nio.charset.Charset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ru.gildor.coroutines.okhttp.await

/** Exchanges [Endpoint]s for decoded results against the backend. */
class ApiClient(
    val tokenStore: InstallationTokenStore,
    val httpClient: OkHttpClient,
    val session: SessionManager,
) {
    companion object {
        val requestCodec = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
        val errorCodec = Json { ignoreUnknownKeys = true }

        /** Methods that OkHttp refuses without a body; they get an empty one when the endpoint has none. */
        private val methodsRequiringBody = setOf("POST", "PUT", "PATCH")

        fun <T> decode(deserializer: DeserializationStrategy<T>, bytes: ByteArray): T =
            requestCodec.decodeFromString(deserializer, String(bytes, Charsets.UTF_8))

        // Task actions on one obligation of the case: its progress is patched.
        fun completeTaskRequest(id: UUID) = progressRequest(id, "done")

        fun reopenTaskRequest(id: UUID) = progressRequest(id, "todo")

        fun dismissTaskRequest(id: UUID, reason: String?) = progressRequest(id, "dismissed", "reason" to reason?.let { JsonPrimitive(it) })

        fun rescheduleTaskRequest(id: UUID, days: Int) = progressRequest(id, "later", "days" to JsonPrimitive(days))

        fun removeTaskRequest(id: UUID) = progressRequest(id, "dismissed", "reason" to JsonPrimitive("removed"))

        /**
         * Builds a PATCH to obligations/{id} whose JSON body always holds progress, plus the extra
         * key when its value is non-null. For example, rescheduleTaskRequest(id, 3) gives a body
         * with progress later and days 3, and the idempotency key comes from UuidUtils.randomId().
         */
        private fun progressRequest(id: UUID, progress: String, extra: Pair<String, JsonElement?>? = null): Endpoint {
            val body = mutableMapOf<String, JsonElement>("progress" to JsonPrimitive(progress))
            // A null reason leaves the key out, so dismissTaskRequest(id, null) sends only
            // progress.
            extra?.second?.let { body[extra.first] = it }
            return Endpoint("PATCH", "obligations/$id", ApiRequests.toJsonBytes(body), UuidUtils.randomId())
        }

        /** Deleting the document's facts also drops the obligation it keeps. */
        fun deleteDocumentRequest(id: UUID, deleteFacts: Boolean) = ApiRequests.deleteDocument(id, !deleteFacts)

        fun writeText(stream: OutputStream, text: String) = stream.write(text.toByteArray(Charsets.UTF_8))
    }

    val baseUrl: HttpUrl get() =
        (System.getProperty("adapty.baseUrl") ?: "https://api.orbitly.example/v1").toHttpUrl()

    /** Sends [endpoint] and decodes the JSON 2xx body with [decoder]. */
    suspend fun <T> request(endpoint: Endpoint, decoder: DeserializationStrategy<T>): T =
        decode(decoder, send(endpoint))

    /** Performs the request and returns the raw 2xx body, throwing [ApiError] on failure. */
    suspend fun send(endpoint: Endpoint): ByteArray {
        // Separate the path from the query so "?" never reaches the encoded path segments.
        val rawPath = endpoint.path
        // For example, path "cases/7?page=2" gives the segments cases/7 and the raw query page=2;
        // a leading slash is trimmed so it adds no empty segment.
        val queryStart = rawPath.indexOf('?')
        val pathOnly = if (queryStart < 0) rawPath else rawPath.substring(0, queryStart)

        val urlBuilder = baseUrl.newBuilder()
        if (pathOnly.isNotEmpty()) {
            urlBuilder.addPathSegments(pathOnly.trimStart('/'))
        }
        if (queryStart >= 0) urlBuilder.query(rawPath.substring(queryStart + 1))

        // Without a body, POST, PUT and PATCH get an empty body with no media type and other
        // methods send none; Content-Type is set only when a body exists.
        val requestBuilder = Request.Builder()
            .url(urlBuilder.build())
            .method(endpoint.method, endpoint.body?.toRequestBody(endpoint.contentType.toMediaType())
                ?: if (endpoint.method in methodsRequiringBody) ByteArray(0).toRequestBody(null) else null)
            .header("Accept", "application/json")
            .header("X-App-Version", "android-0.1.644")
        endpoint.body?.let { requestBuilder.header("Content-Type", endpoint.contentType) }
        endpoint.idempotencyKey?.let { requestBuilder.header("Idempotency-Key", it) }
        if (endpoint.authenticated) {
            // A missing token sends the request without Authorization rather than failing.
            tokenStore.loadToken()?.let { requestBuilder.header("Authorization", "Bearer $it") }
        }

        val (status, body) = try {
            val request = requestBuilder.build()
            val response = httpClient.newCall(request).await()
            // Reading the bytes blocks, so the body is read and the response closed on the IO
            // dispatcher; a missing body becomes an empty array.
            withContext(Dispatchers.IO) {
                response.use { it.code to (it.body?.bytes() ?: ByteArray(0)) }
            }
        } catch (e: IOException) {
            // Interrupted IO, which includes socket timeouts, maps to timed_out; any other IO
            // error maps to offline, both with status 0.
            val timeout = e is InterruptedIOException
            throw ApiError(
                status = 0,
                code = if (timeout) "timed_out" else "offline",
                message = if (timeout) "The server did not answer in time." else "Orbitly could not reach the server.",
            )
        }
        if (status !in 200..299) {
            // An unparseable or empty error body yields code unknown and an empty message rather
            // than a second exception.
            val envelope = try {
                errorCodec.decodeFromString(ErrorEnvelope.serializer(), body.toString(Charset.forName("UTF-8")))
            } catch (e: Exception) {
                null
            }
            val error = envelope?.error
            val apiError = ApiError(status, error?.code ?: "unknown", error?.message.orEmpty())
            // Token revoked or invalid: forget it and reset the session.
            if (apiError.status == 401 &&
                (apiError.code == "token_revoked" || apiError.code == "invalid_token")
            ) {
                // The stored token and the session are both cleared before the error is rethrown
                // to the caller.
                tokenStore.saveToken(null)
                session.reset()
            }
            throw apiError
        }
        return body
    }

}
