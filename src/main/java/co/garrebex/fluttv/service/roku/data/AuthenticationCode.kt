package co.garrebex.fluttv.service.roku.data

import android.util.Base64
import java.security.MessageDigest

/**
 * The answer to the ecp-session's authentication challenge: the challenge hashed with the
 * client's key. The key is a placeholder; a device that checks answers needs its own.
 */
object AuthenticationCode {
    private const val CLIENT_KEY = "YOUR_ECP_CLIENT_KEY"

    fun parseCode(challenge: String): String {
        val digest = MessageDigest.getInstance("SHA-1").digest((challenge + CLIENT_KEY).toByteArray())
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}
