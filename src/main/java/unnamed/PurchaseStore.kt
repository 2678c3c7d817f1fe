package unnamed

import com.android.billingclient.api.Purchase

/** The Play purchase acknowledged on this device, kept in the preferences as its signed data and signature. */
object PurchaseStore {
    private const val PURCHASE_DATA = "purchase_data"
    private const val PURCHASE_SIGNATURE = "purchase_signature"

    val purchase: Purchase?
        get() = PreferenceHolder.preferences.getString(PURCHASE_DATA, null)?.let {
            Purchase(it, PreferenceHolder.preferences.getString(PURCHASE_SIGNATURE, null).orEmpty())
        }

    fun savePurchase(purchase: Purchase) {
        PreferenceHolder.preferences.edit()
            .putString(PURCHASE_DATA, purchase.originalJson)
            .putString(PURCHASE_SIGNATURE, purchase.signature)
            .apply()
        VipManager.notifyVipChanged()
    }
}
