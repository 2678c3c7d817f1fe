package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/** Opens an app of the "more apps" list, or its store page when it is not installed. */
object AppLauncher {
    fun isInstalled(context: Context, packageName: String?): Boolean = packageName != null && try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun openApp(context: Context, packageName: String?) {
        context.packageManager.getLaunchIntentForPackage(packageName ?: return)?.let { context.startActivity(it) }
    }

    fun downloadApp(context: Context, packageName: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }
}
