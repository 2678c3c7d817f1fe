/*
 * Reads Settings.Secure.ANDROID_ID through the context's content resolver, which may yield null.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** This device's id, its Android ID. */
object DeviceIdUtils {
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
