package com.torritor.period.main.period

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.torritor.period.R
import com.torritor.period.widget.BubbleLayout
import unnamed.CycleStage
import unnamed.SkinManager

/**
 * A bubble beside the cycle circle (layout_period_circle_pop): the date in the bubble, coloured by its
 * stage, and its label (pop_text) above the bubble on the circle's lower half, below it on the upper half.
 */
class PeriodCirclePopLayout(context: Context) : FrameLayout(context) {
    private val content: LinearLayout
    private val text: TextView
    private val bubble: BubbleLayout
    private val dateText = TextView(context).apply { setTextColor(Color.WHITE) }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_period_circle_pop, this, true)
        content = getChildAt(0) as LinearLayout
        text = findViewById(R.id.pop_text)
        bubble = findViewById(R.id.bubble_layout)
        bubble.addView(dateText)
    }

    fun setDirection(direction: BubbleLayout.Direction) = bubble.setDirection(direction)

    fun setArrowSize(width: Float, height: Float) = bubble.setArrowSize(width, height)

    /** [level] orders overlapping bubbles (higher on top). */
    fun bind(line1: String, line2: String, level: Int, exceed180: Boolean, stage: CycleStage) {
        dateText.text = line1
        text.text = line2
        z = level.toFloat()
        val skin = SkinManager.currentSkin()
        bubble.setBubbleColor(if (stage == CycleStage.OVULATION) skin.tertiaryColor() else skin.primaryColor())
        content.removeView(text)
        content.addView(text, if (exceed180) 0 else 1)
    }
}
