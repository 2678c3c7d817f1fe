package unnamed

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** LocalDate <-> epoch milliseconds at the start of that day in the device's time zone. */
object DateConverter {
    fun toEpochMilli(date: LocalDate): Long = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    fun toLocalDate(epochMilli: Long): LocalDate = Instant.ofEpochMilli(epochMilli).atZone(ZoneId.systemDefault()).toLocalDate()
}
