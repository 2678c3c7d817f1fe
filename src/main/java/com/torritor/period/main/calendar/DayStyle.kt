package com.torritor.period.main.calendar

import androidx.annotation.DrawableRes
import unnamed.CycleStage
import unnamed.ThemeResources

/** The skin's look of a marked day, attached to its scheme: the legend icon of its stage (0 when the skin has none). */
data class DayStyle(@DrawableRes val icon: Int) {
    companion object {
        fun of(skin: ThemeResources, stage: CycleStage): DayStyle = DayStyle(
            when (stage) {
                CycleStage.MENSTRUAL -> skin.primaryLegendIcon()
                CycleStage.OVULATION -> skin.tertiaryLegendIcon()
                else -> skin.secondaryLegendIcon()
            }
        )
    }
}
