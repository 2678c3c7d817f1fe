package com.torritor.period.data

/** The tags chosen on one day (date in epoch milliseconds), one slot per built-in tag. */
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
)
