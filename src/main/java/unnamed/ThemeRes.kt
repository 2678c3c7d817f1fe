package unnamed

import com.torritor.period.R

object ThemeRes {
    /** The theme of the app's dialogs. */
    val dialogTheme get() = R.style.Theme_Material3_Light_Dialog
}
