/*
 * Replacement of the calendarview library (com.haibin.calendarview), which Maven Central does not
 * serve under any version, written from this app's callers (CalendarFragment): one day of the month
 * grid with the schemes drawn on it. Only the members the app calls, under the names it calls them by.
 */
package com.haibin.calendarview

import java.time.LocalDate

class Calendar {
    private var year = 0
    private var month = 0
    private var day = 0

    /** The day's schemes in the order added; CalendarView draws them. */
    val schemes = mutableListOf<Scheme>()

    /** Sets the year. */
    fun setYear(year: Int) { this.year = year }

    /** Sets the month, 1 to 12. */
    fun setMonth(month: Int) { this.month = month }

    /** Sets the day of the month. */
    fun setDay(day: Int) { this.day = day }

    /** The year. */
    fun getYear(): Int = year

    /** The month, 1 to 12. */
    fun getMonth(): Int = month

    /** The day of the month. */
    fun getDay(): Int = day

    /** Whether year, month and day make a date. */
    fun isAvailable(): Boolean = year > 0 && month in 1..12 && day in 1..31

    /** Adds a scheme. */
    fun addScheme(scheme: Scheme) { schemes += scheme }

    /** Adds a scheme of the given type, colour and text. */
    fun addScheme(type: Int, color: Int, scheme: String?) = addScheme(Scheme(type, color, scheme))

    internal fun date(): LocalDate = LocalDate.of(year, month, day)

    /**
     * One mark on a day: a caller-defined type, its colour and text, and an object the caller may
     * attach. It is drawn when its colour is not 0 and its text is not null.
     */
    class Scheme(val type: Int, val shcemeColor: Int, val scheme: String?) {
        private var obj: Any? = null

        /** Attaches an object to the scheme. */
        fun setObj(obj: Any?) { this.obj = obj }
    }
}
