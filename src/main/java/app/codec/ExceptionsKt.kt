package app.codec

import app.core.FailureMarker

/**
 * Returns an instance of [FailureMarker] holding the failed result.
 */
fun createFailure(exception: Throwable): FailureMarker = FailureMarker(exception)

/**
 * If [failure] is a [FailureMarker] throws its contained exception; does nothing otherwise.
 */
fun throwIfFailure(failure: Any?) {
    // Any other value, including null, passes through without throwing.
    if (failure is FailureMarker) throw failure.exception
}
