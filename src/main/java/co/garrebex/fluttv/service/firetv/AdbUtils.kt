package co.garrebex.fluttv.service.firetv

import android.util.Base64
import com.tananaev.adblib.AdbBase64
import com.tananaev.adblib.AdbCrypto
import java.io.File

/**
 * The app's ADB key pair, kept in its files folder.
 */
object AdbUtils {
    private const val PUBLIC_KEY = "public.key"
    private const val PRIVATE_KEY = "private.key"

    private val base64 = AdbBase64 { data -> Base64.encodeToString(data, Base64.NO_WRAP) }

    /** The stored key pair, or null when there is none or it cannot be read. */
    fun readCryptoConfig(dir: File): AdbCrypto? {
        val publicKey = File(dir, PUBLIC_KEY)
        val privateKey = File(dir, PRIVATE_KEY)
        if (!publicKey.exists() || !privateKey.exists()) return null
        return runCatching { AdbCrypto.loadAdbKeyPair(base64, privateKey, publicKey) }.getOrNull()
    }

    /** Makes and stores a new key pair; false when it cannot. */
    fun writeNewCryptoConfig(dir: File): Boolean = runCatching {
        AdbCrypto.generateAdbKeyPair(base64).saveAdbKeyPair(File(dir, PRIVATE_KEY), File(dir, PUBLIC_KEY))
    }.isSuccess
}
