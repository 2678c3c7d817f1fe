/*
 * Moshi adapters that map HistoryData and PeriodTagData to and from their JSON-shaped Moshi
 * classes. Writing converts field by field here, while reading hands the work to toHistoryData and
 * toPeriodTagData. A null date or slot stays null both ways.
 */
package com.torritor.period.data

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Dates are kept as JSON numbers (doubles) of epoch milliseconds. */
class DoubleLongAdapter {
    @FromJson
    fun fromJson(value: Double?): Long? = value?.toLong()

    @ToJson
    fun toJson(value: Long?): Double? = value?.toDouble()
}

/** Tag slots are kept as 0 / 1. */
class IntBooleanAdapter {
    @FromJson
    fun fromJson(value: Int?): Boolean? = value?.let { it != 0 }

    @ToJson
    fun toJson(value: Boolean?): Int? = value?.let { if (it) 1 else 0 }
}

/** The user's records in the shape of HistoryDataMoshi and PeriodTagDataMoshi. */
object RecordAdapters {
    private val dates = DoubleLongAdapter()
    private val flags = IntBooleanAdapter()

    @FromJson
    fun historyFromJson(json: HistoryDataMoshi): HistoryData = json.toHistoryData()

    @ToJson
    fun historyToJson(data: HistoryData): HistoryDataMoshi =
        HistoryDataMoshi(dates.toJson(data.comeDay), dates.toJson(data.stopDay))

    @FromJson
    fun tagFromJson(json: PeriodTagDataMoshi): PeriodTagData = json.toPeriodTagData()

    @ToJson
    fun tagToJson(data: PeriodTagData): PeriodTagDataMoshi = with(data) {
        // The arguments follow PeriodTagDataMoshi's order: the date first, then slots 0 through
        // 15.
        PeriodTagDataMoshi(
            dates.toJson(date), flags.toJson(periodTag0), flags.toJson(periodTag1), flags.toJson(periodTag2),
            flags.toJson(periodTag3), flags.toJson(periodTag4), flags.toJson(periodTag5), flags.toJson(periodTag6),
            flags.toJson(periodTag7), flags.toJson(periodTag8), flags.toJson(periodTag9), flags.toJson(periodTag10),
            flags.toJson(periodTag11), flags.toJson(periodTag12), flags.toJson(periodTag13), flags.toJson(periodTag14),
            flags.toJson(periodTag15),
        )
    }
}
