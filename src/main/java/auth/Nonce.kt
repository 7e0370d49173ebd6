/*
 * Wraps a random string token; the no-argument constructor draws bytes from one shared
 * SecureRandom, yielding 43 characters for 32 bytes.
 */
package auth

import java.security.SecureRandom
import java.util.Base64

data class Nonce internal constructor(val raw: String) {
    companion object {
        private val RANDOM = SecureRandom()
    }

    // 32 random bytes, URL-safe Base64 without padding
    constructor() : this(
        Base64.getUrlEncoder()
            .withoutPadding()
            .encodeToString(ByteArray(32).also { RANDOM.nextBytes(it) }),
    )
}
