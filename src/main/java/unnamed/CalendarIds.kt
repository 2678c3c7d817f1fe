package unnamed

import com.torritor.period.R

/** Ids of the calendar view's children: the line under the week bar and the month grid below it. */
object CalendarIds {
    val divider = R.id.calendar_divider
    val content = R.id.calendar_content
}
