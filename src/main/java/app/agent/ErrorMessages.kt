package app.agent

import app.network.ApiError
import app.screens.SignInException
import app.screens.SignInFailure

/** The readable line the sign-in screens show for a failure; [fallback] covers an account without a case. */
object ErrorMessages {
    fun messageFor(error: Throwable, fallback: String): String = when {
        error is SignInException && error.errorCode == SignInFailure.CANCELLED -> "Sign-in was cancelled."
        error is SignInException -> "Google did not give a sign-in. Try again."
        // Status 0 is a connection failure, worded as startPlan words it.
        error is ApiError && error.status == 0 -> "${error.message} Check your connection, then try again."
        else -> fallback
    }

    fun describe(error: Throwable, fallback: String): String = messageFor(error, fallback)
}
