package app.screens

/** Why Google sign-in gave no token (GoogleTokenRetriever's error mapping; SignInException's code). */
enum class SignInFailure { CANCELLED, NO_TOKEN }

/** The sign-in provider a SignInException names ("google"). */
enum class ErrorEvent { GOOGLE }
