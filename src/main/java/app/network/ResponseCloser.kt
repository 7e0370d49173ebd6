package app.network

import kotlin.coroutines.CoroutineContext
import okhttp3.Response

/** Closes the given response; the cause and context are ignored. */
object ResponseCloser : (Throwable, Response, CoroutineContext) -> Unit {
    /**
     * Closes the response and nothing else, whatever the cause or context.
     */
    override fun invoke(cause: Throwable, response: Response, context: CoroutineContext) {
        response.close()
    }
}
