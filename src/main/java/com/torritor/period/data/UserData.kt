package com.torritor.period.data

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import unnamed.DateConverter
import unnamed.PreferenceHolder

/**
 * The user's record in the shape of UserDataMoshi: the account fields, the periods (myHistory, oldest
 * first, the last one the current period), the day tags, the cycle length (circleNum) and the period
 * length (periodNum). Kept on the device as JSON in the app's preferences; save() stores it and hands
 * it to the observers of liveData.
 */
data class UserData(
    val objectId: String? = null,
    val username: String? = null,
    val password: String? = null,
    val mima: String? = null,
    val myHistory: List<HistoryData> = emptyList(),
    val periodTagArr: List<PeriodTagData> = emptyList(),
    val circleNum: Int = 28,
    val periodNum: Int = 5
) {
    /** The record to sign up with. */
    fun withCredentials(userName: String, password: String): UserData =
        copy(objectId = null, username = userName, password = password, mima = password)

    /** The record's data (periods, tags, cycle and period lengths), without the account fields, for the user's row. */
    @Suppress("UNCHECKED_CAST")
    fun toBmobUpdate(): Map<String, Any> =
        (adapter.toJsonValue(this) as Map<String, Any>) - listOf("objectId", "username", "password", "mima")

    /** Start of the current period. */
    fun comeDay(): LocalDate? = myHistory.lastOrNull()?.startDate()

    /** End of the current period, once recorded. */
    fun goDay(): LocalDate? = myHistory.lastOrNull()?.endDate()

    /** Start of the period before the current one. */
    fun lastComeDay(): LocalDate? = myHistory.getOrNull(myHistory.size - 2)?.startDate()

    fun totalCycle(): Int = circleNum

    /** Length of the current period: days from its start through its recorded end, else the usual period length. */
    fun periodCycle(): Int {
        val start = comeDay() ?: return periodNum
        return goDay()?.let { ChronoUnit.DAYS.between(start, it).toInt() + 1 } ?: periodNum
    }

    /** Days from the current period's start to the next expected one. */
    fun nextPeriodDays(): Int = circleNum

    fun periodCount(): Int = myHistory.size

    fun daysSinceLastPeriod(): Int = comeDay()?.let { ChronoUnit.DAYS.between(it, LocalDate.now()).toInt() } ?: 0

    fun summary(): String = "comeDay=${comeDay()} goDay=${goDay()} cycle=$circleNum period=$periodNum periods=${myHistory.size}"

    /** A new period starting on [date]. */
    fun recordStart(date: LocalDate): UserData = copy(myHistory = myHistory + HistoryData(DateConverter.toEpochMilli(date), null))

    /** Moves the current period's start to [date] (a first period when there is none). */
    fun startOn(date: LocalDate): UserData {
        val current = myHistory.lastOrNull() ?: return recordStart(date)
        return copy(myHistory = myHistory.dropLast(1) + current.copy(comeDay = DateConverter.toEpochMilli(date)))
    }

    /** The current period ends on [date]. */
    fun endOn(date: LocalDate): UserData {
        val current = myHistory.lastOrNull() ?: return this
        return copy(myHistory = myHistory.dropLast(1) + current.copy(stopDay = DateConverter.toEpochMilli(date)))
    }

    /** Start of the first recorded period. */
    fun recordStartDate(): LocalDate? = myHistory.firstOrNull()?.startDate()

    /** The tags chosen on [date] become [tags]. */
    fun updateTags(date: LocalDate, tags: List<String>): UserData =
        copy(periodTagArr = periodTagArr.filter { it.date() != date } + PeriodTagData.of(date, tags))

    /** Drops the current period; the one before becomes current. */
    fun clearPeriod(): UserData = copy(myHistory = myHistory.dropLast(1))

    fun save() {
        PreferenceHolder.preferences.edit().putString(KEY, adapter.toJson(this)).apply()
        publish(this)
    }

    companion object {
        private const val KEY = "user_data"
        private val adapter = Moshi.Builder().add(RecordAdapters).add(KotlinJsonAdapterFactory()).build()
            .adapter(UserData::class.java)
        private val data = MutableLiveData<UserData>()

        /** The user's record; setting it stores it. */
        var instance: UserData
            get() = current()
            set(value) = value.save()

        fun current(): UserData = data.value ?: load()

        /** Observed record, read from the device first when [reload] or not read yet. */
        fun liveData(reload: Boolean = false): LiveData<UserData> {
            if (reload || data.value == null) load()
            return data
        }

        /** Offsets from a period's start at which its end may be recorded. */
        fun settings(): IntRange = 0..14

        private fun load(): UserData =
            (PreferenceHolder.preferences.getString(KEY, null)?.let(adapter::fromJson) ?: UserData()).also(::publish)

        private fun publish(value: UserData) {
            if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
        }
    }
}
