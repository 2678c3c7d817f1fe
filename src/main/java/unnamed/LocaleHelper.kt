package unnamed

import android.content.Context

/** Which of the "more apps" names a context's locale takes: simplified Chinese, traditional Chinese, or the default. */
object LocaleHelper {
    private fun locale(context: Context) = context.resources.configuration.locales[0]

    fun isPrimaryLocale(context: Context): Boolean =
        locale(context).let { it.language == "zh" && (it.script == "Hans" || it.country == "CN" || it.country == "SG") }

    fun isSecondaryLocale(context: Context): Boolean = locale(context).language == "zh"
}
