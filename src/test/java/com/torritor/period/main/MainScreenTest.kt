/*
 * Drives MainActivity under Robolectric with seeded period histories. It checks what the main
 * screen, its date dialogs, the share dialog, the home-screen widget and page navigation show.
 * launch replaces UserData with the given periods, sets the first-run flag and lets the looper
 * settle before handing over the activity. The first-run test instead starts from empty data. Each
 * expected number follows from a 28-day cycle and a 5-day period counted back from today.
 */
package com.torritor.period.main

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torritor.period.R
import com.torritor.period.appwidget.PeriodAppWidget
import com.torritor.period.appwidget.UpdateAppWidgetService
import com.torritor.period.data.HistoryData
import com.torritor.period.data.UserData
import com.torritor.period.main.calendar.CalendarFragment
import com.torritor.period.main.period.CycleShareDialog
import com.torritor.period.main.period.PeriodFragment
import com.torritor.period.setting.SettingActivity
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DateCallback
import unnamed.DateEditFragment
import unnamed.EncodedStrings
import unnamed.PeriodDateFragment
import unnamed.PeriodMode
import unnamed.PreferenceHolder
import unnamed.DateConverter

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Shared by every test to read the expected strings from the app's resources.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Fixed when the test instance is built. Every daysAgo offset and expected date is measured
     * from this one value.
     */
    private val today = LocalDate.now()

    /**
     * Converts both days to epoch milliseconds for HistoryData. A null end stays null, which the
     * end-dialog tests treat as a period with no recorded end.
     */
    private fun period(start: LocalDate, end: LocalDate? = null) =
        HistoryData(DateConverter.toEpochMilli(start), end?.let(DateConverter::toEpochMilli))

    /** The launcher after the first run, with these periods (cycle 28, period 5). */
    private fun launch(vararg periods: HistoryData, block: (MainActivity) -> Unit) {
        // Replaces the whole user data, so no history from another test carries over.
        UserData.instance = UserData(myHistory = periods.toList())
        // Sets the same stored flag that the first-run test expects to find true after confirming,
        // so these launches skip the first-run picker.
        PreferenceHolder.preferences.edit().putBoolean(EncodedStrings.decode(-5325739216417L), true).apply()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            settle()
            scenario.onActivity(block)
        }
    }

    /**
     * Advances the main looper through three seconds of fake time, so delayed posts such as
     * fragment transactions and view updates run before the checks.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Returns the first attached fragment of the given class, or null when none is showing.
     */
    private fun MainActivity.dialog(tag: Class<out DialogFragment>) =
        supportFragmentManager.fragments.firstOrNull { tag.isInstance(it) } as DialogFragment?

    private fun daysAgo(n: Long) = period(today.minusDays(n))

    @Test
    fun firstRunAsksForTheLastPeriodThenShowsTheMainScreen() {
        UserData.instance = UserData()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            settle()
            scenario.onActivity { activity ->
                activity.findViewById<NumberPicker>(R.id.picker_days).value = 59 - 3
                activity.findViewById<View>(R.id.btn_confirm).performClick()
            }
            settle()
            scenario.onActivity { activity ->
                assertEquals(today.minusDays(3), UserData.current().comeDay())
                assertTrue(PreferenceHolder.preferences.getBoolean(EncodedStrings.decode(-5325739216417L), false))
                // After confirming, the period page is the one placed in the main container.
                assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is PeriodFragment)
                assertEquals(context.getString(R.string.period_end), activity.text(R.id.action_button))
            }
        }
    }

    @Test
    fun showsTheCycleDayStageAndNextPeriodAndTogglesTheDayCount() = launch(daysAgo(20)) { activity ->
        // Day 21: luteal from day index 19, so its day 2 of the stage; the next period is in 8 days
        assertEquals("2", activity.text(R.id.day_number_text))
        assertEquals(context.getString(R.string.stage_luteal), activity.text(R.id.day_label_text))
        assertTrue(activity.visible(R.id.next_period_layout))
        assertFalse(activity.visible(R.id.legend_layout))
        assertTrue(activity.text(R.id.next_period_text).endsWith("in 8 days"))
        // Tapping the day area switches the count from the stage day to the cycle day.
        activity.findViewById<View>(R.id.day_layout).performClick()
        assertEquals("21", activity.text(R.id.day_number_text))
        assertEquals(context.getString(R.string.cycle_day), activity.text(R.id.day_label_text))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.start_pop).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fertile_pop).visibility)
    }

    @Test
    fun nextPeriodIsDueTodayOrLate() {
        // With 28 days passed the next period is due today. With 30 it is 30 - 28 = 2 days late.
        launch(daysAgo(28)) { assertEquals(context.getString(R.string.next_period_today), it.text(R.id.next_period_text)) }
        launch(daysAgo(30)) { assertTrue(it.text(R.id.next_period_text).endsWith("is 2 days late")) }
    }

    @Test
    fun ovulationDayAndStageBoundaries() {
        // Index 14 falls in the ovulation stage that starts at index 9, so it is stage day 14 - 9
        // + 1 = 6 and carries the ovulation-day suffix.
        launch(daysAgo(14)) {
            assertEquals(context.getString(R.string.stage_ovulation) + context.getString(R.string.ovulation_day_suffix), it.text(R.id.day_label_text))
            assertEquals("6", it.text(R.id.day_number_text))
            assertTrue(it.visible(R.id.legend_layout))
        }
        // Index 4 is the last menstrual day of a 5-day period, and index 5 starts the follicular
        // stage.
        launch(daysAgo(4)) { assertEquals(context.getString(R.string.stage_menstrual), it.text(R.id.day_label_text)) }
        launch(daysAgo(5)) { assertEquals(context.getString(R.string.stage_follicular), it.text(R.id.day_label_text)) }
        launch(daysAgo(9)) { assertEquals(context.getString(R.string.stage_ovulation), it.text(R.id.day_label_text)) }
        launch(daysAgo(19)) { assertEquals(context.getString(R.string.stage_luteal), it.text(R.id.day_label_text)) }
    }

    @Test
    fun statusFollowsTheDaysSinceTheStart() {
        // The status text changes from start, to end once the 5 period days are over, to
        // after-period by day 13. The action button hides at 5 and offers a new start at 20 and at
        // 60.
        launch(daysAgo(0)) { assertEquals(context.getString(R.string.period_start), it.text(R.id.status_text)) }
        launch(daysAgo(5)) {
            assertFalse(it.visible(R.id.action_button))
            assertEquals(context.getString(R.string.period_end), it.text(R.id.status_text))
        }
        launch(daysAgo(13)) { assertEquals(context.getString(R.string.status_after_period), it.text(R.id.status_text)) }
        launch(daysAgo(20)) { assertEquals(context.getString(R.string.period_start), it.text(R.id.action_button)) }
        launch(daysAgo(60)) { assertEquals(context.getString(R.string.period_start), it.text(R.id.action_button)) }
    }

    @Test
    fun pastSixtyDaysShowsTheLongCycleViewWhoseButtonOpensTheRecordDialogBehindTheInstallCheck() = launch(daysAgo(61)) { activity ->
        assertTrue(activity.visible(R.id.long_cycle_layout))
        assertFalse(activity.visible(R.id.cycle_layout))
        assertEquals(context.getString(R.string.long_cycle_days, 61), activity.text(R.id.long_cycle_text))
        // The test expects this click to throw a RuntimeException under Robolectric.
        assertThrows(RuntimeException::class.java) { activity.findViewById<View>(R.id.action_button).performClick() }
    }

    @Test
    fun recordingTheEndOpensTheDialogThenTheSignatureCheckStops() = launch(daysAgo(2)) { activity ->
        assertThrows(RuntimeException::class.java) { activity.findViewById<View>(R.id.action_button).performClick() }
        settle()
        assertTrue(activity.dialog(PeriodDateFragment::class.java) != null)
    }

    @Test
    fun recordedStartReachesTheScreenAndTheWidget() = launch(daysAgo(30)) { activity ->
        shadowOf(AppWidgetManager.getInstance(context)).createWidget(PeriodAppWidget::class.java, R.layout.period_app_widget)
        var changed = false
        DateEditFragment.create(PeriodMode.RECORD, today.minusDays(30), null, callback = object : DateCallback {
            override fun onDateChanged() { changed = true }
        }).show(activity.supportFragmentManager, "record")
        settle()
        val dialog = activity.dialog(DateEditFragment::class.java)!!.requireView()
        // Lowering the picker one step records yesterday as a new start, as the asserts below
        // show. That makes two periods, and today is day 2 of the menstrual stage.
        dialog.findViewById<NumberPicker>(R.id.picker).value -= 1
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        settle()
        assertTrue(changed)
        assertEquals(2, UserData.current().periodCount())
        assertEquals(today.minusDays(1), UserData.current().comeDay())
        assertEquals("2", activity.text(R.id.day_number_text))
        assertEquals(context.getString(R.string.period_end), activity.text(R.id.action_button))

        // Saving started the widget update service, which the test reads as the next started
        // service.
        val service = shadowOf(context as android.app.Application).nextStartedService
        assertEquals(UpdateAppWidgetService::class.java.name, service.component!!.className)
        // The service hands these views to every placed widget (AppWidgetManager.updateAppWidget by provider)
        val widget = PeriodAppWidget.buildRemoteViews(context).apply(context, FrameLayout(context))
        assertEquals("2", widget.findViewById<TextView>(R.id.widget_day).text.toString())
        assertEquals(context.getString(R.string.stage_menstrual), widget.findViewById<TextView>(R.id.widget_stage).text.toString())
    }

    @Test
    fun endDialogConfirmsCancelsAndClears() = launch(daysAgo(3)) { activity ->
        fun open(mode: PeriodMode, end: LocalDate?): View {
            PeriodDateFragment.create(mode, today.minusDays(3), end).show(activity.supportFragmentManager, mode.name)
            settle()
            return activity.supportFragmentManager.findFragmentByTag(mode.name)!!.requireView()
        }
        var view = open(PeriodMode.EDIT_SINGLE, null)
        // From a start three days ago, picker value 2 gives an end of start plus 2 days, which is
        // yesterday.
        view.findViewById<NumberPicker>(R.id.picker).value = 2
        view.findViewById<View>(R.id.confirm_button).performClick()
        settle()
        assertEquals(today.minusDays(1), UserData.current().goDay())
        // The end day counts: 3 period days, today is day 1 of the follicular stage
        assertEquals("1", activity.text(R.id.day_number_text))
        assertFalse(activity.visible(R.id.action_button))
        assertEquals(context.getString(R.string.period_end), activity.text(R.id.status_text))

        view = open(PeriodMode.EDIT_BOTH, today.minusDays(1))
        // The edit dialog opens on the saved end, which is again value 2 for yesterday.
        assertEquals(2, view.findViewById<NumberPicker>(R.id.picker).value)
        view.findViewById<NumberPicker>(R.id.picker).value = 0
        // Cancel discards the picker change, so the saved end stays.
        view.findViewById<View>(R.id.cancel_button).performClick()
        assertEquals(today.minusDays(1), UserData.current().goDay())

        view = open(PeriodMode.EDIT_BOTH, today.minusDays(1))
        // The dialog's own action button removes the recorded end.
        view.findViewById<View>(R.id.action_button).performClick()
        settle()
        assertNull(UserData.current().goDay())
    }

    @Test
    fun datePickersWithNoDayToOfferOpenEmptyAndSaveNothing() = launch(daysAgo(3)) { activity ->
        // No day to list: the end picker counts from a start after today, the start picker from a start today
        PeriodDateFragment.create(PeriodMode.EDIT_SINGLE, today.plusDays(1), null).show(activity.supportFragmentManager, "end")
        DateEditFragment.create(PeriodMode.EDIT_BOTH, today, null).show(activity.supportFragmentManager, "start")
        settle()
        for (tag in listOf("end", "start")) {
            activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById<View>(R.id.confirm_button).performClick()
        }
        settle()
        assertNull(UserData.current().goDay())
        assertEquals(today.minusDays(3), UserData.current().comeDay())
    }

    @Test
    fun editingTheStartFromTheCircleMovesTheCurrentPeriod() = launch(daysAgo(40), daysAgo(10)) { activity ->
        val circle = activity.findViewById<View>(R.id.period_circle_view)
        val x = circle.width / 2f
        // Aims at the point 24dp inside the top of the circle, on its vertical centre line.
        // Tapping there opens the start editor.
        val y = circle.height / 2f - (minOf(circle.width, circle.height) / 2f - 24 * circle.resources.displayMetrics.density)
        circle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        circle.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0))
        settle()
        val dialog = activity.dialog(DateEditFragment::class.java)!!.requireView()
        val picker = dialog.findViewById<NumberPicker>(R.id.picker)
        // The editor opens on value 29 for the current start ten days ago. Lowering it by 2 moves
        // that start to twelve days ago.
        assertEquals(29, picker.value)
        picker.value -= 2
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        settle()
        assertEquals(today.minusDays(12), UserData.current().comeDay())
        // The count stays at 2, so the edit moved the current period instead of adding one.
        assertEquals(2, UserData.current().periodCount())
    }

    @Test
    fun shareShowsTheCycleImageWithItsFigures() = launch(daysAgo(20)) { activity ->
        activity.findViewById<View>(R.id.share_button).performClick()
        settle()
        val dialog = activity.dialog(CycleShareDialog::class.java)!!.requireView()
        // The figures come from the 28-day cycle and 5-day period that the seeded data yields.
        assertTrue(dialog.findViewById<TextView>(R.id.share_figures).text.contains("Cycle 28 days, period 5 days"))
    }

    @Test
    fun previousAndNextButtonsMoveThroughThePagesOnToTheSettings() = launch(daysAgo(20)) { activity ->
        val first = activity.supportFragmentManager.findFragmentById(R.id.main_container)
        // Next from the period page opens the calendar page, and its start icon returns to a new
        // period page.
        activity.findViewById<View>(R.id.next_cycle_button).performClick()
        settle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.main_container) is CalendarFragment)
        activity.findViewById<View>(R.id.start_icon).performClick()
        settle()
        val next = activity.supportFragmentManager.findFragmentById(R.id.main_container)
        assertTrue(next is PeriodFragment && next !== first)
        activity.findViewById<View>(R.id.next_cycle_button).performClick()
        settle()
        activity.findViewById<View>(R.id.end_icon).performClick()
        // From the calendar page, the end icon starts the settings screen, which the shadow
        // records as the next started activity.
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
