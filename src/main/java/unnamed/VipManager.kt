package unnamed

/** Told of each change of the VIP status. */
interface VipListener {
    fun onVipStatusChanged(isVip: Boolean)
}

/**
 * VIP holds while a pay code is stored (the account's, PayCodeManager, or the one activated on this
 * device, PayStore) or a Play purchase is (PurchaseStore). The VIP icon offers VIP where this device
 * has a way of paying.
 */
object VipManager {
    private val listeners = mutableListOf<VipListener>()

    fun isVip(): Boolean =
        PayCodeManager.payCode != null || PayStore.getSavedPayCode() != null || PurchaseStore.purchase != null

    fun shouldShowVipIcon(): Boolean = PayStore.isGooglePlayAvailable() || PayStore.isAlipayAvailable()

    fun addListener(listener: VipListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: VipListener) {
        listeners.remove(listener)
    }

    fun notifyVipChanged() {
        val vip = isVip()
        listeners.toList().forEach { it.onVipStatusChanged(vip) }
    }
}
