/*
 * Display metrics come from system Resources, not from any app context.
 */
package unnamed

import android.content.res.Resources
import android.util.DisplayMetrics

object DisplayUtils {
    fun displayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics
}
