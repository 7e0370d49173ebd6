package cache

import android.content.Context
import app.models.Plan
import app.network.ApiClient
import app.repository.CaseCacheEnvelope
import java.io.File

/** The last case the server sent, kept in the app's files so it can be shown while the server can't be reached. */
class LocalCache(context: Context) {
    private val file = File(context.filesDir, "case-cache.json")

    @Synchronized
    fun write(case: Plan) {
        val envelope = CaseCacheEnvelope(System.currentTimeMillis(), case)
        file.writeText(ApiClient.requestCodec.encodeToString(CaseCacheEnvelope.serializer(), envelope))
    }

    /** The stored envelope, or null when there is none or it can't be read. */
    @Synchronized
    internal fun envelope(): CaseCacheEnvelope? =
        if (!file.exists()) null
        else runCatching { ApiClient.requestCodec.decodeFromString(CaseCacheEnvelope.serializer(), file.readText()) }.getOrNull()

    /**
     * The cached case with its age in milliseconds. An entry 7 days old or older is dropped and
     * gives (null, null).
     */
    @Synchronized
    fun read(): Pair<Plan?, Long?> {
        val env = envelope()
        var cachedPlan: Plan? = null
        // 604800000 ms is 7 days (7 × 24 × 3600 × 1000); an entry exactly that old is already dropped.
        if (env != null && System.currentTimeMillis() - env.written < 604800000L) {
            cachedPlan = env.plan
        } else {
            clear()
        }
        val age = envelope()?.let { System.currentTimeMillis() - it.written }
        return Pair(cachedPlan, age)
    }

    @Synchronized
    fun clear() {
        file.delete()
    }
}
