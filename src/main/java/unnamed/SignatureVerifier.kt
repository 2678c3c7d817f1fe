package unnamed

import android.util.Base64
import com.torritor.period.PeriodApp
import com.torritor.period.R
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that purchase data was signed by Google Play: an RSA (SHA1withRSA) signature under the app's
 * Play licence key, the base64 public key of the play_public_key setting. That key is not part of this
 * code base and the setting is empty, so every check refuses.
 */
object SignatureVerifier {
    fun verify(signedData: String, signature: String): Boolean {
        val base64Key = PeriodApp.getInstance().getString(R.string.play_public_key)
        if (base64Key.isEmpty()) {
            return false
        }
        return try {
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(base64Key, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(key)
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            false
        }
    }
}
