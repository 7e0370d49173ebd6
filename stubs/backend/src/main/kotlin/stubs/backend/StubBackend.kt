// A stand-in for the app's backend, not the real service. It answers the /v1 endpoints the app calls
// from in-memory state, so the app can run and be tested without the real backend. It binds 127.0.0.1 only.
//
// Run it alone (verified, from the repository root, after
// `mvn -B -o -q -pl stubs/backend -am install -DskipTests`):
//
//     mvn -q -o -pl stubs/backend exec:java -Dexec.args=8080
//
// or without Maven:
//
//     java -cp "stubs/backend/target/classes:$HOME/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar:$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-serialization-core-jvm/1.7.3/kotlinx-serialization-core-jvm-1.7.3.jar:$HOME/.m2/repository/org/jetbrains/kotlinx/kotlinx-serialization-json-jvm/1.7.3/kotlinx-serialization-json-jvm-1.7.3.jar" stubs.backend.StubBackend 8080
//
// Then e.g. `curl -X POST http://127.0.0.1:8080/v1/anon -d '{}'`. In tests: `val backend = StubBackend().start()`,
// point the client at `backend.baseUrl`, and `backend.stop()` at the end.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Clock
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The stub server. [clock] sets "today" for due dates and timestamps (tests can fix it).
 * Requests are handled one at a time against a single in-memory [Store].
 */
class StubBackend(clock: Clock = Clock.systemUTC()) {
    private val store = Store()
    private val api = Api(store, clock)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: error("The stub backend is not started.")
    val baseUrl: String get() = "http://127.0.0.1:$port/v1"

    /** Starts listening on 127.0.0.1:[port]; 0 picks a free port. */
    fun start(port: Int = 0): StubBackend {
        check(server == null) { "Already started." }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-backend").apply { isDaemon = true } }
        http.createContext("/") { exchange ->
            try {
                respond(exchange, handle(exchange))
            } finally {
                exchange.close()
            }
        }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        return this
    }

    // shell: what POST devices recorded, for tests.
    fun devices(): List<Map<String, kotlinx.serialization.json.JsonElement>> =
        synchronized(store) { store.users.values.flatMap { it.devices.values } }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        val length = if (reply.body.isEmpty()) -1L else reply.body.size.toLong()
        exchange.sendResponseHeaders(reply.status, length)
        if (reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
    }

    private fun handle(exchange: HttpExchange): Reply = try {
        dispatch(exchange)
    } catch (e: ApiFail) {
        errorReply(e.status, e.code, e.message ?: e.code)
    } catch (e: Exception) {
        errorReply(500, "internal", e.toString())
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val uri = exchange.requestURI
        val rawPath = uri.rawPath ?: ""
        if (!rawPath.startsWith("/v1/")) throw ApiFail(404, "not_found", "No route for $rawPath")
        val segments = rawPath.removePrefix("/v1/").trimEnd('/').split('/').map { URLDecoder.decode(it, Charsets.UTF_8) }
        val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase(Locale.ROOT) to (it.value.firstOrNull() ?: "") }
        val method = exchange.requestMethod.uppercase(Locale.ROOT)
        val body = exchange.requestBody.use { it.readAllBytes() }
        val call = Call(method, segments.joinToString("/"), query, headers, body)

        val candidates = api.routes.mapNotNull { route -> route.match(segments)?.let { route to it } }
        if (candidates.isEmpty()) throw ApiFail(404, "not_found", "No route for $method $rawPath")
        val (route, params) = candidates.firstOrNull { it.first.method == method }
            ?: throw ApiFail(405, "method_not_allowed", "$method is not allowed on $rawPath")

        val token = headers["authorization"]?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        val replayKey = headers["idempotency-key"]?.let { "${token ?: ""}|$method|$rawPath?${uri.rawQuery ?: ""}|$it" }
        synchronized(store) {
            replayKey?.let { key -> store.idempotent[key]?.let { return it } }
            val reply = try {
                call.current = token?.let { store.tokens[it] }?.let { store.users[it] }
                if (!route.public && call.current == null) {
                    throw ApiFail(401, "invalid_token", if (token == null) "Sign in first." else "This session is not valid.")
                }
                route.handler(call, params)
            } catch (e: ApiFail) {
                errorReply(e.status, e.code, e.message ?: e.code)
            }
            replayKey?.let { store.idempotent[it] = reply }
            return reply
        }
    }

    companion object {
        /** Runs the stub on the port given as the first argument (8080 by default) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stub backend (a stand-in, not the real service) listening on ${backend.baseUrl}")
            Runtime.getRuntime().addShutdownHook(Thread { backend.stop() })
            Thread.currentThread().join()
        }
    }
}
