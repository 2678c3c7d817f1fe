package unnamed

import java.time.LocalDate
import java.time.temporal.ChronoUnit

enum class CycleStage { MENSTRUAL, FOLLICULAR, OVULATION, LUTEAL, NONE }

/**
 * The stages of a cycle of [cycleDays] days whose period lasts [periodDays] days, by day index from the
 * period's start (0 = first day): the period is the menstrual stage; the ovulation day falls 14 days before
 * the next period, and the ovulation stage runs from 5 days before it to 4 days after it (never inside the
 * period); the follicular stage lies between, the luteal stage after, up to the next period (and on, while
 * it is late).
 */
class CycleCalculator(private val cycleDays: Int, private val periodDays: Int) {
    fun cycleDays(): Int = cycleDays

    fun periodDays(): Int = periodDays

    fun ovulationDayIndex(): Int = cycleDays - 14

    private fun ovulationStart(): Int = maxOf(periodDays, ovulationDayIndex() - 5)

    private fun ovulationEnd(): Int = ovulationDayIndex() + 4

    fun menstrualStageDays(): Int = periodDays

    fun follicularStageDays(): Int = ovulationStart() - periodDays

    fun ovulationStageDays(): Int = maxOf(0, ovulationEnd() - ovulationStart() + 1)

    fun stageOf(date: LocalDate, start: LocalDate?): CycleStage {
        if (start == null) return CycleStage.NONE
        val n = ChronoUnit.DAYS.between(start, date).toInt()
        return when {
            n < 0 -> CycleStage.NONE
            n < periodDays -> CycleStage.MENSTRUAL
            n < ovulationStart() -> CycleStage.FOLLICULAR
            n <= ovulationEnd() -> CycleStage.OVULATION
            else -> CycleStage.LUTEAL
        }
    }
}
