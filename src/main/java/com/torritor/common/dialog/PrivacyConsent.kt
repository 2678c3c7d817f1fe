package com.torritor.common.dialog

import android.app.Activity
import android.content.Context

/**
 * The user's consent to the privacy policy, kept in the app's preferences. ask shows
 * PrivacyPolicyDialog until the user agrees; refusing leaves the app.
 */
object PrivacyConsent {
    private const val PREFS = "privacy"
    private const val KEY_AGREED = "agreed"

    @JvmStatic
    fun ask(activity: Activity) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_AGREED, false)) return
        val dialog = PrivacyPolicyDialog(activity)
        dialog.setAgreeCallback {
            prefs.edit().putBoolean(KEY_AGREED, true).apply()
            dialog.dismiss()
        }
        dialog.setRefuseCallback {
            dialog.dismiss()
            activity.finish()
        }
        dialog.show()
    }
}
