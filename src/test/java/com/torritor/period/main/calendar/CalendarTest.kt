/*
 * Robolectric tests of the calendar page that MainActivity shows after its next-cycle button is
 * clicked. Every test goes through calendar(), which installs a UserData with the given history,
 * sets a boolean preference, launches MainActivity, opens the page and idles the main looper
 * before running its block. The private extensions read what the calendar was given rather than
 * what it draws: schemes() and colour() reach into CalendarView's schemeDates by reflection, and
 * tapDay() turns a date into a touch on the month grid. The tests drive the month buttons, the
 * title and the tag items, then check colours, labels, saved tag records and the VIP prompt.
 */
package com.torritor.period.main.calendar

import android.content.DialogInterface
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.torritor.period.R
import com.torritor.period.data.HistoryData
import com.torritor.period.data.PeriodTagData
import com.torritor.period.data.UserData
import com.torritor.period.main.MainActivity
import com.torritor.period.setting.SettingActivity
import com.torritor.period.tag.PeriodTagItemView
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.CalendarIds
import unnamed.DateConverter
import unnamed.EncodedStrings
import unnamed.PayStore
import unnamed.PreferenceHolder
import unnamed.SkinManager
import unnamed.StringLookup
import unnamed.VipPromptDialog

/** The calendar page of the launcher (reached with the main screen's next button). */
@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    /**
     * Read once when the test instance is built, and every expected date in a test is derived from
     * it.
     */
    private val month = YearMonth.now()
    /**
     * A getter, so each read asks SkinManager again and follows any skin applied after
     * construction.
     */
    private val skin get() = SkinManager.currentSkin()

    /**
     * Dates become epoch millis through DateConverter, and a null end stays null, which the tests
     * use for a period still in progress.
     */
    private fun period(start: LocalDate, end: LocalDate? = null) =
        HistoryData(DateConverter.toEpochMilli(start), end?.let(DateConverter::toEpochMilli))

    /**
     * The user data and preference are written before launch so MainActivity reads them when it is
     * created. The scenario is closed by use as soon as block returns, so every assertion must run
     * inside block.
     */
    private fun calendar(periods: List<HistoryData>, block: (MainActivity) -> Unit) {
        UserData.instance = UserData(myHistory = periods)
        PreferenceHolder.preferences.edit().putBoolean(EncodedStrings.decode(-5325739216417L), true).apply()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.findViewById<View>(R.id.next_cycle_button).performClick() }
            // The next-cycle click only posts work, so the looper is drained before block inspects
            // the page.
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity(block)
        }
    }

    /** The day's schemes as the calendar was given them. */
    @Suppress("UNCHECKED_CAST")
    private fun MainActivity.schemes(date: LocalDate): List<Calendar.Scheme> {
        val view = findViewById<CalendarView>(R.id.calendar_view)
        // Reflection on CalendarView's private schemeDates map, keyed by LocalDate. A date with no
        // entry yields an empty list. Renaming that field or changing its key type in the library
        // breaks these helpers.
        val days = CalendarView::class.java.getDeclaredField("schemeDates").apply { isAccessible = true }.get(view) as Map<LocalDate, Calendar>
        return days[date]?.schemes.orEmpty()
    }

    /** The colour of the day's first scheme (0 when unmarked). */
    private fun MainActivity.colour(date: LocalDate) = schemes(date).firstOrNull()?.shcemeColor ?: 0

    /** Taps the day's cell of the shown month (Sunday first, rows of 56dp). */
    private fun MainActivity.tapDay(date: LocalDate) {
        val grid = findViewById<View>(CalendarIds.content)
        // Zero-based index of the day in a Sunday-first grid. DayOfWeek.value runs from 1 (Monday)
        // to 7 (Sunday), and % 7 maps Sunday to 0. For example, if the month starts on a Wednesday
        // (3), day 10 gives 9 + 3 = 12, which is row 1, column 5.
        val cell = date.dayOfMonth - 1 + date.withDayOfMonth(1).dayOfWeek.value % 7
        // Takes the centre of the column: the width split into 7, times column plus a half. For
        // cell 12 that is width / 7 * 5.5.
        val x = grid.width / 7f * (cell % 7 + 0.5f)
        // Rows are taken as 56dp and scaled to pixels by density. Cell 12 is in row 1, so y = 56 *
        // density * 1.5.
        val y = 56 * grid.resources.displayMetrics.density * (cell / 7 + 0.5f)
        // A down and an up at the same point, both at time 0, so the grid sees a tap rather than a
        // drag.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The index counts the children of the container that holds tag_item1. The cast requires the
     * child at that index to be a PeriodTagItemView.
     */
    private fun MainActivity.tag(index: Int) = (findViewById<View>(R.id.tag_item1).parent as ViewGroup).getChildAt(index) as PeriodTagItemView

    @Test
    fun monthIsColouredByTheCurrentCycleTheHistoryAndThePrediction() {
        val start = month.atDay(1)
        val previous = month.minusMonths(1)
        // Last month holds a closed period on days 3 to 7, and this month holds an open period
        // starting on day 1. The map samples both sides of each phase edge: 5/6, 9/10 and 19/20.
        calendar(listOf(period(previous.atDay(3), previous.atDay(7)), period(start))) { activity ->
            // cycle 28, period 5: days 1-5 period, 6-9 follicular, 10-19 ovulation, 20-28 luteal, then predicted
            val expected = mapOf(1 to skin.primaryColor(), 5 to skin.primaryColor(), 6 to skin.secondaryColor(),
                10 to skin.tertiaryColor(), 19 to skin.tertiaryColor(), 20 to skin.secondaryColor(), 28 to skin.secondaryColor())
            expected.forEach { (day, colour) -> assertEquals("day $day", colour, activity.colour(month.atDay(day))) }
            // Day 29 exists only in months longer than 28 days. With a 28-day cycle from day 1, it
            // starts the next predicted period and carries the period colour.
            if (month.lengthOfMonth() > 28) assertEquals(skin.primaryColor(), activity.colour(month.atDay(29)))
            activity.findViewById<View>(R.id.previous_month_button).performClick()
            // Last month's recorded period is checked on its first and last day. Day 8, right
            // after the recorded end, must carry no scheme, so colour() returns 0.
            assertEquals(skin.primaryColor(), activity.colour(previous.atDay(3)))
            assertEquals(skin.primaryColor(), activity.colour(previous.atDay(7)))
            assertEquals(0, activity.colour(previous.atDay(8)))
        }
    }

    @Test
    fun pastSixtyDaysOnlyTodayIsMarked() {
        val today = LocalDate.now()
        // The only period began 70 days ago and is still open. Today gets one fixed colour parsed
        // from a looked-up string, and next month's first day gets no scheme at all.
        calendar(listOf(period(today.minusDays(70)))) { activity ->
            assertEquals(Color.parseColor(StringLookup.get(-137361623830049L)), activity.colour(today))
            activity.findViewById<View>(R.id.next_month_button).performClick()
            assertEquals(0, activity.colour(month.plusMonths(1).atDay(1)))
        }
    }

    @Test
    fun monthsPageWithTheirMarkersAndNeighboursNames() {
        calendar(listOf(period(LocalDate.now()))) { activity ->
            val title = DateTimeFormatter.ofPattern(activity.getString(R.string.calendar_title_pattern))
            val name = DateTimeFormatter.ofPattern(StringLookup.get(-136287882006049L))
            // Checks the title for target and the names of the months before and after it, and
            // that exactly one of the three markers is visible: the given one.
            fun shows(target: YearMonth, marker: Int) {
                assertEquals(title.format(target), activity.text(R.id.month_title))
                assertEquals(name.format(target.minusMonths(1)), activity.text(R.id.previous_month_text))
                assertEquals(name.format(target.plusMonths(1)), activity.text(R.id.next_month_text))
                for (id in listOf(R.id.past_month_marker, R.id.current_month_marker, R.id.future_month_marker))
                    assertEquals(id == marker, activity.findViewById<View>(id).visibility == View.VISIBLE)
            }
            shows(month, R.id.current_month_marker)
            activity.findViewById<View>(R.id.next_month_button).performClick()
            shows(month.plusMonths(1), R.id.future_month_marker)
            // One next click and then two previous clicks land one month before the current month.
            // The title click that follows returns to the current month.
            activity.findViewById<View>(R.id.previous_month_button).performClick()
            activity.findViewById<View>(R.id.previous_month_button).performClick()
            shows(month.minusMonths(1), R.id.past_month_marker)
            activity.findViewById<View>(R.id.month_title).performClick()
            shows(month, R.id.current_month_marker)
        }
    }

    @Test
    fun vipUserTogglesTodaysTag() {
        // Saving a pay code before launch puts this test on the VIP path, so the tag click is
        // saved.
        PayStore.savePayCode("code")
        calendar(listOf(period(LocalDate.now()))) { activity ->
            activity.tag(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() requires exactly one tag record after the first click.
            val record = UserData.current().periodTagArr.single()
            assertEquals(LocalDate.now(), record.date())
            assertEquals(listOf(PeriodTagData.allTags()[1]), record.tags())
            // The item's child at index 2 is read as its CheckBox.
            assertTrue((activity.tag(1).getChildAt(2) as CheckBox).isChecked)
            // The tag must appear as the scheme at index 2 of today's schemes.
            assertEquals(PeriodTagData.allTags()[1], activity.schemes(LocalDate.now())[2].scheme)
            activity.tag(1).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // A second click toggles the tag off but keeps the record, now with an empty tag list.
            assertEquals(emptyList<String>(), UserData.current().periodTagArr.single().tags())
            // a later day is refused, an earlier one is selected and takes the tag
            activity.findViewById<View>(R.id.next_month_button).performClick()
            // The tap on next month's first day is expected to be refused, so the tag(0) click
            // that follows still goes to today.
            activity.tapDay(month.plusMonths(1).atDay(1))
            activity.tag(0).performClick()
            activity.findViewById<View>(R.id.previous_month_button).performClick()
            activity.findViewById<View>(R.id.previous_month_button).performClick()
            activity.tapDay(month.minusMonths(1).atDay(1))
            activity.tag(0).performClick()
            // Today is in the set because the refused tap left today selected when tag(0) was
            // clicked. Last month's first day is in it through the second tag(0) click.
            assertEquals(setOf(LocalDate.now(), month.minusMonths(1).atDay(1)), UserData.current().periodTagArr.filter { it.tags().isNotEmpty() }.map { it.date() }.toSet())
        }
    }

    @Test
    fun nonVipUserGetsThePromptAndNothingIsSaved() {
        calendar(listOf(period(LocalDate.now()))) { activity ->
            activity.tag(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Without a pay code the click saves no record and shows the prompt instead.
            assertEquals(emptyList<PeriodTagData>(), UserData.current().periodTagArr)
            // single() requires exactly one VipPromptDialog among the activity's fragments.
            val prompt = activity.supportFragmentManager.fragments.filterIsInstance<VipPromptDialog>().single()
            (prompt.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns. component!! fails the test if the
            // started intent named no component.
            assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
