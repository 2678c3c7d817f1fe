package unnamed

/**
 * The app's settings. The privacy policy and the user agreement ship with the app in
 * src/main/assets, and their addresses point there, so nothing is fetched from outside.
 */
class AppConfig(
    val privacyPolicyUrl: String = "file:///android_asset/privacy_policy.html",
    val userAgreementUrl: String = "file:///android_asset/user_agreement.html",
) {
    companion object {
        @JvmStatic
        val instance = AppConfig()
    }
}
