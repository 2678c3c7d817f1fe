package com.torritor.period.bmob.model

import android.content.Context
import android.graphics.drawable.Drawable
import unnamed.AppLauncher

/** An entry of the "more apps" list (class MyApp). */
class BmobMyApp(
    val objectId: String? = null,
    val sortKey: String? = null,
    val packageName: String? = null,
    val primaryName: String? = null,
    val secondaryName: String? = null,
    val defaultName: String? = null,
    val primaryDescription: String? = null,
    val secondaryDescription: String? = null,
    val defaultDescription: String? = null
) {
    /** The installed app's icon, else the system's default app icon. */
    fun loadIcon(context: Context): Drawable = context.packageManager.let {
        if (AppLauncher.isInstalled(context, packageName)) it.getApplicationIcon(packageName!!) else it.defaultActivityIcon
    }
}
