/*
 * Refreshes the home-screen widget on IntentService's worker thread while keeping the service in
 * the foreground with a silent notification. Both onCreate and onStart post that notification
 * before onHandleIntent rebuilds and pushes the widget's views, and onDestroy removes it.
 */
package com.torritor.period.appwidget

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.torritor.period.R
import timber.log.Timber

class UpdateAppWidgetService : IntentService("UpdateAppWidget") {

    /**
     * Returning null means clients cannot bind, so the service runs only through start requests.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        showForegroundNotification()
    }

    override fun onHandleIntent(intent: Intent?) {
        Timber.d("updating AppWidget")
        val thisWidget = ComponentName(this, PeriodAppWidget::class.java)
        // Updating by ComponentName applies the freshly built RemoteViews to every placed instance
        // of PeriodAppWidget in one call.
        AppWidgetManager.getInstance(this).updateAppWidget(thisWidget, PeriodAppWidget.buildRemoteViews(this))
    }

    fun showForegroundNotification() {
        //创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Recreating an existing channel id does not duplicate it.
            nm.createNotificationChannel(
                NotificationChannel(
                    "appwidget",
                    "AppWidget",
                    NotificationManager.IMPORTANCE_NONE
                )
            )
        }

        // 创建通知对象
        val builder = NotificationCompat.Builder(this, "appwidget")
            .setSmallIcon(R.drawable.notification_small_icon)
            .setContentTitle(getString(R.string.widget_updating))
        // 显示通知
        startForeground(2020, builder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the notification posted under id 2020.
        stopForeground(true)
    }
}
