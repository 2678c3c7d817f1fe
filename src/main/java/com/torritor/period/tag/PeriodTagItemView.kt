package com.torritor.period.tag

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One tag of the selected day: its icon, name and whether it is chosen. A tap hands the tag and the
 * state it was bound with to the callback, and the state flips only when the callback accepts the change.
 */
class PeriodTagItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val icon = ImageView(context)
    private val name = TextView(context)
    private val check = CheckBox(context).apply { isClickable = false; isFocusable = false }

    init {
        gravity = Gravity.CENTER_VERTICAL
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(icon, LayoutParams(size, size))
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(check)
    }

    fun bind(tagId: String, selected: Boolean, onToggle: (String?, Boolean) -> Boolean) {
        val tag = TagItem.getDefaultTags(context).find { it.tagId == tagId }
        icon.setImageResource(tag?.tagResourceId ?: 0)
        name.text = tag?.tagName
        check.isChecked = selected
        setOnClickListener {
            if (onToggle(tagId, selected)) check.isChecked = !selected
        }
    }
}
