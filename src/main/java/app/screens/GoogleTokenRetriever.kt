package app.screens

import android.os.Bundle
import android.util.Log
import auth.Nonce
import java.security.MessageDigest
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential as tc_2
import androidx.credentials.CustomCredential as s_2
import androidx.credentials.GetCredentialRequest as u_2
import androidx.credentials.exceptions.GetCredentialCancellationException as e_2
import androidx.credentials.exceptions.GetCredentialException as g_2

object GoogleTokenRetriever {

  suspend fun requestToken(context: androidx.activity.ComponentActivity, nonce: Nonce): String {
    try {
      // The request carries the SHA-256 digest of the nonce text, not the nonce itself.
      val digest = MessageDigest.getInstance("SHA-256").digest(nonce.raw.toByteArray())
      val hashedNonce = digest.joinToString("", transform = { "%02x".format(it) })
      // The app's OAuth client id is not in the tree; a placeholder names this client.
      val signInWithGoogleOption = com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption.Builder("adapty-android").setNonce(hashedNonce).build()
      val request = u_2(listOf(signInWithGoogleOption).toList())
      val result = androidx.credentials.CredentialManager.create(context).getCredential(context, request)
      val credential = result.credential
      // Only an s_2 credential whose type string is the Google ID token type is parsed; any other
      // result ends in NO_TOKEN.
      if (credential is s_2 && credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
        try {
          val googleIdToken = tc_2.createFrom(credential.data as Bundle).idToken
          // An empty token counts as none and falls through to NO_TOKEN.
          if (googleIdToken.length > 0) return googleIdToken
        } catch (e: com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException) {
          // A credential that cannot be parsed counts as no token.
        }
      }
    } catch (e: g_2) {
      Log.w("Caseway", "Google sign-in: ${e.type}: ${e.message}")
      // e_2 maps to CANCELLED; every other g_2 maps to NO_TOKEN.
      throw SignInException(if (e is e_2) SignInFailure.CANCELLED else SignInFailure.NO_TOKEN)
    }
    throw SignInException(SignInFailure.NO_TOKEN)
  }
}
