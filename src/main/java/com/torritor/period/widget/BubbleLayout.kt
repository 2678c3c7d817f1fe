/*
 * A FrameLayout that paints its own background: a rounded rectangle, with 6dp corners, joined by a
 * triangle on one side, filled in the bubble colour. Padding keeps the children inside the
 * rectangle, so changing the direction or the arrow size resets the padding and redraws.
 */
package com.torritor.period.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

/** A rounded bubble around its content with an arrow on one side ([Direction]: the side the arrow is on). */
class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * START and END are the physical left and right edges here, since onDraw places the arrow at x
     * = 0 or x = width.
     */
    enum class Direction { START, END, TOP }

    private var direction = Direction.TOP
    private var arrowWidth = dp(10f)
    private var arrowHeight = dp(8f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()

    init {
        // ViewGroups skip onDraw unless this flag is cleared, and the bubble shape is painted
        // there.
        setWillNotDraw(false)
        applyPadding()
    }

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    fun setDirection(direction: Direction) {
        this.direction = direction
        applyPadding()
    }

    fun setArrowSize(width: Float, height: Float) {
        arrowWidth = width
        arrowHeight = height
        applyPadding()
    }

    fun setBubbleColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /**
     * At density 2 with the default arrow, pad is 12 and arrow is 16, so TOP gives a top padding
     * of 28. The arrow height is truncated to whole pixels.
     */
    private fun applyPadding() {
        val pad = dp(6f).toInt()
        val arrow = arrowHeight.toInt()
        when (direction) {
            Direction.START -> setPadding(pad + arrow, pad, pad, pad)
            Direction.END -> setPadding(pad, pad, pad + arrow, pad)
            Direction.TOP -> setPadding(pad, pad + arrow, pad, pad)
        }
        invalidate()
    }

    /**
     * The triangle's tip sits at the middle of its side. Its base is arrowWidth wide at a depth of
     * arrowHeight, where the rectangle begins. Both shapes go into one path that is filled once.
     */
    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        path.reset()
        when (direction) {
            Direction.START -> {
                rect.set(arrowHeight, 0f, w, h)
                path.moveTo(0f, h / 2); path.lineTo(arrowHeight, h / 2 - arrowWidth / 2); path.lineTo(arrowHeight, h / 2 + arrowWidth / 2)
            }
            Direction.END -> {
                rect.set(0f, 0f, w - arrowHeight, h)
                path.moveTo(w, h / 2); path.lineTo(w - arrowHeight, h / 2 - arrowWidth / 2); path.lineTo(w - arrowHeight, h / 2 + arrowWidth / 2)
            }
            Direction.TOP -> {
                rect.set(0f, arrowHeight, w, h)
                path.moveTo(w / 2, 0f); path.lineTo(w / 2 - arrowWidth / 2, arrowHeight); path.lineTo(w / 2 + arrowWidth / 2, arrowHeight)
            }
        }
        path.close()
        path.addRoundRect(rect, dp(6f), dp(6f), Path.Direction.CW)
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
