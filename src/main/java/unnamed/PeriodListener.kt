package unnamed

/** The main screen's host. */
interface PeriodListener {
    fun onPreviousCycle()
    fun onNextCycle()
    fun onCycleChanged()
}

/** The host of the first-run date picker. */
interface DateSelectListener {
    fun onDateSelected()
}

/** Told when a record dialog saved a date. */
interface DateCallback {
    fun onDateChanged()
}
