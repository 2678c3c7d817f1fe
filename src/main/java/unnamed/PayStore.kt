package unnamed

import android.content.pm.PackageManager
import com.torritor.period.PeriodApp
import com.torritor.period.bmob.model.BmobPayInfo

/**
 * The pay code activated on this device (kept in the preferences; the account's pay code is
 * PayCodeManager's), the pay info loaded from Bmob, and the ways of paying this device has: the
 * Google Play store, the Alipay app.
 */
object PayStore {
    private const val PAY_CODE = "device_pay_code"

    var payInfo: BmobPayInfo? = null

    fun isGooglePlayAvailable(): Boolean = isInstalled("com.android.vending")

    fun isAlipayAvailable(): Boolean = isInstalled("com.eg.android.AlipayGphone")

    fun hasValidPayInfo(): Boolean = payInfo != null

    fun getSavedPayCode(): String? = PreferenceHolder.preferences.getString(PAY_CODE, null)

    fun savePayCode(payCode: String?) {
        PreferenceHolder.preferences.edit().putString(PAY_CODE, payCode).apply()
        VipManager.notifyVipChanged()
    }

    private fun isInstalled(packageName: String): Boolean = try {
        PeriodApp.getInstance().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
