/*
 * Google sign-in failure whose message joins provider and code, lowercased.
 */
package app.screens

internal class SignInException(val errorCode: SignInFailure) : Exception("${ErrorEvent.GOOGLE.name.lowercase()} ${errorCode.name.lowercase()}") {
    val provider: ErrorEvent = ErrorEvent.GOOGLE
}
