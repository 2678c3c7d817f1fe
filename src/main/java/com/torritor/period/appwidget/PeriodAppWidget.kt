/*
 * Draws the home-screen widget from the stored UserData. buildRemoteViews builds one RemoteViews,
 * and onUpdate applies it to every placed widget id. updateAll does no drawing itself: it starts a
 * foreground service only when at least one widget is placed.
 */
package com.torritor.period.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.torritor.period.R
import com.torritor.period.data.UserData
import java.time.LocalDate
import unnamed.CycleCalculator
import unnamed.CycleStage

/** The home-screen widget: the day of the cycle and its stage, as the main screen shows them. */
class PeriodAppWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetManager.updateAppWidget(appWidgetIds, buildRemoteViews(context))
    }

    companion object {
        fun buildRemoteViews(context: Context): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.period_app_widget)
            val userData = UserData.current()
            val start = userData.comeDay()
            // The stage uses the cycle length and the current period's length, which is its
            // recorded span or the usual length while its end is unrecorded.
            val stage = CycleCalculator(userData.totalCycle(), userData.periodCycle()).stageOf(LocalDate.now(), start)
            // The day number counts from one: a period that started today shows 1, and one that
            // started three days ago shows 4. With no recorded period, the field is left blank.
            views.setTextViewText(R.id.widget_day, if (start == null) "" else (userData.daysSinceLastPeriod() + 1).toString())
            val label = when (stage) {
                CycleStage.MENSTRUAL -> R.string.stage_menstrual
                CycleStage.FOLLICULAR -> R.string.stage_follicular
                CycleStage.OVULATION -> R.string.stage_ovulation
                CycleStage.LUTEAL -> R.string.stage_luteal
                // With no stage, the widget shows the app's name in the stage field.
                CycleStage.NONE -> R.string.app_name
            }
            views.setTextViewText(R.id.widget_stage, context.getString(label))
            return views
        }

        /** Has UpdateAppWidgetService refresh the placed widgets, when there are any. */
        fun updateAll(context: Context) {
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, PeriodAppWidget::class.java))
            if (ids.isNotEmpty()) {
                ContextCompat.startForegroundService(context, Intent(context, UpdateAppWidgetService::class.java))
            }
        }
    }
}
