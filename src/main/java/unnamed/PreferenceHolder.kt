/*
 * Opens the app's private preferences file, named from the package name.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.torritor.period.PeriodApp

/** The app's shared preferences. */
object PreferenceHolder {
    /**
     * Looked up again on each read, through the application instance.
     */
    val preferences: SharedPreferences
        get() = PeriodApp.getInstance().let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }
}
