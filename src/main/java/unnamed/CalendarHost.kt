package unnamed

/** The calendar screen's host: its start and end icons. */
interface CalendarHost {
    fun onStartIconClick()
    fun onEndIconClick()
}
