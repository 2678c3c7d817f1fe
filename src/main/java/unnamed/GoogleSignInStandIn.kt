/*
 * Stand-in for Google sign-in: Play services' sign-in client is not part of this build, so this
 * answers as sign-in does on a device without Google Play services, with a failure.
 */
package unnamed

import android.app.Activity

object GoogleSignInStandIn {
    class Account(val displayName: String, val id: String, val idToken: String)

    fun signIn(activity: Activity): Result<Account> =
        Result.failure(IllegalStateException(activity.getString(com.torritor.period.R.string.google_sign_in_unavailable)))
}
