package app.session

/** Resets the app's session when the backend rejects its token; the repository hands in its sign-out. */
fun interface SessionManager {
    fun reset()
}
