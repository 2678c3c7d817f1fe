package unnamed

/** The pay code the signed-in account owns, kept in the preferences. */
object PayCodeManager {
    private const val PAY_CODE = "pay_code"

    val payCode: String?
        get() = PreferenceHolder.preferences.getString(PAY_CODE, null)

    fun usePayCode(payCode: String?) {
        PreferenceHolder.preferences.edit().putString(PAY_CODE, payCode).apply()
        VipManager.notifyVipChanged()
    }

    fun clear() {
        PreferenceHolder.preferences.edit().remove(PAY_CODE).apply()
        VipManager.notifyVipChanged()
    }
}
