/*
 * Sets up logging when this FileProvider is created. onCreate reads the version and device details
 * and builds a file writer over the private and external files directories. It pairs that writer
 * with a default writer in LogRegistry, then hands one AndroidLogManager to LogFileManager and to
 * activity lifecycle callbacks.
 */
package io.getstream.log.android.file

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.FileProvider
import unnamed.AndroidLogManager
import unnamed.CompositeLogWriter
import unnamed.DefaultLogWriter
import unnamed.FileLogWriter
import unnamed.LogRegistry

class StreamLogFileProvider : FileProvider() {

    /**
     * Returns null unless the provider's context is itself an Application, in which case lifecycle
     * registration below is skipped.
     */
    private fun findApplication(): Application? {
        return context as? Application
    }

    @Suppress("DEPRECATION")
    private fun getVersionCodeCompat(packageInfo: PackageInfo): Long {
        // From API 28, longVersionCode is read. Older releases only have the int versionCode,
        // which is widened to a Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    /**
     * Yields -1 when the package manager or package info is missing, or the package name isn't
     * found.
     */
    private fun getAppVersionCode(context: Context): Long {
        return try {
            context.packageManager?.getPackageInfo(context.packageName, 0)
                ?.let { getVersionCodeCompat(it) }
                ?: -1L
        } catch (e: PackageManager.NameNotFoundException) {
            -1L
        }
    }

    /**
     * Falls back to an empty name in the same cases.
     */
    private fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager?.getPackageInfo(context.packageName, 0)
                ?.versionName
                ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        }
    }

    override fun onCreate(): Boolean {
        // Without a context, no logging is set up and only FileProvider's own creation runs.
        val localContext = context ?: return super.onCreate()

        val privateLogDirectory = localContext.filesDir
        // getExternalFilesDir may return null when external storage is unavailable, and it is
        // passed on unchanged.
        val externalLogDirectory = localContext.getExternalFilesDir(null)
        val versionCode = getAppVersionCode(localContext)
        val versionName = getAppVersionName(localContext)
        val header = FileLogWriter.LogFile.Header(versionCode, versionName)
        val footer = FileLogWriter.LogFile.Footer(
            "${Build.MANUFACTURER} ${Build.DEVICE}",
            Build.VERSION.SDK_INT
        )
        val logFile = FileLogWriter.LogFile(
            footer = footer,
            privateLogDirectory = privateLogDirectory,
            externalLogDirectory = externalLogDirectory,
            header = header
        )
        val fileWriter = FileLogWriter(logFile)

        val logWriter =
            CompositeLogWriter(
                DefaultLogWriter(),
                fileWriter
            )

        val androidManagers = AndroidLogManager(fileWriter)
        LogRegistry.install(logWriter)
        // Accept every log message.
        LogRegistry.setValidator { _, _ -> true }
        // The same AndroidLogManager instance serves as both sharer and clearer, so both act
        // through the one file writer.
        LogFileManager.setManagers(
            androidManagers,
            androidManagers
        )

        findApplication()?.registerActivityLifecycleCallbacks(androidManagers)
        // The base FileProvider setup runs only after logging is installed.
        return super.onCreate()
    }
}
