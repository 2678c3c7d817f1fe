package com.torritor.period.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torritor.period.PeriodApp
import com.torritor.period.tag.TagItem
import java.time.LocalDate
import unnamed.DateConverter

/** The tags chosen on one day (date in epoch milliseconds), one slot per built-in tag (TagItem.getDefaultTags order). */
data class PeriodTagData(
    val date: Long?,
    val periodTag0: Boolean?,
    val periodTag1: Boolean?,
    val periodTag2: Boolean?,
    val periodTag3: Boolean?,
    val periodTag4: Boolean?,
    val periodTag5: Boolean?,
    val periodTag6: Boolean?,
    val periodTag7: Boolean?,
    val periodTag8: Boolean?,
    val periodTag9: Boolean?,
    val periodTag10: Boolean?,
    val periodTag11: Boolean?,
    val periodTag12: Boolean?,
    val periodTag13: Boolean?,
    val periodTag14: Boolean?,
    val periodTag15: Boolean?,
) {
    fun date(): LocalDate? = date?.let(DateConverter::toLocalDate)

    /** The ids of the tags chosen on this day. */
    fun tags(): List<String> {
        val slots = listOf(periodTag0, periodTag1, periodTag2, periodTag3, periodTag4, periodTag5, periodTag6, periodTag7,
            periodTag8, periodTag9, periodTag10, periodTag11, periodTag12, periodTag13, periodTag14, periodTag15)
        return allTags().filterIndexed { slot, _ -> slots[slot] == true }
    }

    companion object {
        private val tags by lazy { MutableLiveData(TagItem.getDefaultTags(PeriodApp.instance()).map { it.tagId }) }

        /** The ids of the built-in tags, slot by slot. */
        fun allTags(): List<String> = tags.value!!

        fun allTagsLiveData(): LiveData<List<String>> = tags

        /** The record of [date] with the given tag ids chosen. */
        fun of(date: LocalDate, chosen: List<String>): PeriodTagData {
            val s = allTags().map { it in chosen }
            return PeriodTagData(DateConverter.toEpochMilli(date), s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7],
                s[8], s[9], s[10], s[11], s[12], s[13], s[14], s[15])
        }
    }
}
