/*
 * Stand-in for the app's native signature library, which is absent. It backs a signature check
 * that stays in force: getSignature() returns a non-empty placeholder that matches no certificate,
 * and getSHA1Signature(context) computes the SHA-1 of the signing certificate that the package
 * manager reports.
 */
package com.torritor.period.security

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

class NativeInterface {
    fun getSignature(): String = "#native-signature"

    @Suppress("DEPRECATION")
    fun getSHA1Signature(context: Context): ByteArray? {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signature = info.signatures?.firstOrNull() ?: return null
        return MessageDigest.getInstance("SHA-1").digest(signature.toByteArray())
    }
}
