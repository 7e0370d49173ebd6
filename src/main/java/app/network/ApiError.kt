/*
 * Thrown failure with HTTP status, error code and message; status 0 means no response.
 */
package app.network

data class ApiError(val status: Int, val code: String, override val message: String) : Exception(message)
