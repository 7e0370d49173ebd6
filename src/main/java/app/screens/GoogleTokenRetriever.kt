package app.screens

import android.os.Bundle
import android.util.Log
import auth.Nonce
import java.security.MessageDigest
import app.agent.tc_2
import n4.s_2
import n4.u_2
import o4.e_2
import o4.g_2

object GoogleTokenRetriever {

  suspend fun requestToken(context: b.m_2, nonce: Nonce): String {
    try {
      // The request carries the SHA-256 digest of the nonce text, not the nonce itself.
      val digest = MessageDigest.getInstance("SHA-256").digest(nonce.raw.toByteArray())
      val hashedNonce = digest.joinToString("", transform = app.scan2.ValueMapper(15))
      val signInWithGoogleOption = t8.b_2(hashedNonce)
      val request = u_2(listOf(signInWithGoogleOption).toList())
      val result = n4.k_2.a(context, request)
      val credential = result.a
      // Only an s_2 credential whose type string is the Google ID token type is parsed; any other
      // result ends in NO_TOKEN.
      if (credential is s_2 && credential.a as String == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
        try {
          val googleIdToken = tc_2.a(credential.b as Bundle).c
          // An empty token counts as none and falls through to NO_TOKEN.
          if (googleIdToken.length > 0) return googleIdToken
        } catch (e: t8.d_2) {
          // A credential that cannot be parsed counts as no token.
        }
      }
    } catch (e: g_2) {
      Log.w("Caseway", "Google sign-in: ${e.a()}: ${e.message}")
      // e_2 maps to CANCELLED; every other g_2 maps to NO_TOKEN.
      throw SignInException(if (e is e_2) SignInFailure.CANCELLED else SignInFailure.NO_TOKEN)
    }
    throw SignInException(SignInFailure.NO_TOKEN)
  }
}
