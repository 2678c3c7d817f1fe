package com.torritor.period.data

import java.time.LocalDate
import unnamed.DateConverter

/** One period: the day it came and the day it stopped, in epoch milliseconds (stopDay null while unrecorded). */
data class HistoryData(val comeDay: Long?, val stopDay: Long?) {
    fun startDate(): LocalDate? = comeDay?.let(DateConverter::toLocalDate)

    fun endDate(): LocalDate? = stopDay?.let(DateConverter::toLocalDate)
}
