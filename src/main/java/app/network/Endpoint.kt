package app.network

class Endpoint(
    val method: String,
    val path: String,
    val body: ByteArray? = null,
    val idempotencyKey: String? = null,
    /** When true the installed bearer token is attached as `Authorization`. */
    val authenticated: Boolean = true,
    val contentType: String = "application/json",
) {
    /**
     * Leaves the body and idempotency key out, so payloads stay out of logs.
     */
    override fun toString(): String = "Endpoint($method $path)"
}
