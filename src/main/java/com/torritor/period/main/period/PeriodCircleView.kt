/*
 * Draws the cycle as a ring of totalCycle arcs, one per day from comeDay, each coloured by the
 * stage that CycleCalculator gives that date. progress (0 to 1) sets how many arcs are drawn.
 * startAnimation waits for layout, reports the bubble positions to OnPopDrawListener, then
 * animates progress and signals OnCircleAnimationEndListener. The today dot and the two markers
 * appear only once progress is 1 and comeDay is set, and touches within 20dp of a marker go to
 * OnEditIconClickListener on release. release() detaches the animator and all listeners.
 */
package com.torritor.period.main.period

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.view.doOnLayout
import com.torritor.period.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin
import unnamed.CycleCalculator
import unnamed.CycleStage
import unnamed.SkinManager

/**
 * The cycle circle: one ring segment a day, coloured by stage (skin colours), drawn clockwise from the top
 * starting at the period's start, with today's dot. The start and end of the period carry markers with edit
 * icons (taps go to OnEditIconClickListener). As the sweep animation starts it reports where the start, end
 * and fertile (ovulation day) bubbles go (OnPopDrawListener), and when it ends, that it ended.
 */
class PeriodCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** A bubble to show at a marker: its angle clockwise from the top, its text, and the marker's centre and size. */
    data class PopData(
        private val angle: Float,
        private val line1: String,
        private val line2: String,
        private val level: Int,
        private val stage: CycleStage,
        private val centerX: Float,
        private val centerY: Float,
        private val width: Float,
        private val height: Float,
    ) {
        /**
         * The properties are private, so these functions are the only way other classes read them.
         */
        fun angle() = angle
        fun line1() = line1
        fun line2() = line2
        fun level() = level
        fun stage() = stage
        fun centerX() = centerX
        fun centerY() = centerY
        fun width() = width
        fun height() = height
    }

    /**
     * onComeDayEditClick answers the marker at day 0, and onGoDayEditClick answers the marker at
     * the period's last day.
     */
    interface OnEditIconClickListener {
        fun onComeDayEditClick()
        fun onGoDayEditClick()
    }

    /**
     * With no comeDay, reportPops calls both hide methods and not onShowFertilePop. Otherwise it
     * shows the start and fertile bubbles, and it shows the end bubble only when goDay is set.
     */
    interface OnPopDrawListener {
        fun onShowFertilePop(data: PopData)
        fun onShowStartPop(data: PopData)
        fun onHideStartPop()
        fun onShowEndPop(data: PopData)
        fun onHideEndPop()
    }

    /**
     * Fires when the sweep's animator ends, or at once when startAnimation runs without animation.
     */
    interface OnCircleAnimationEndListener {
        fun onAnimationEnd()
    }

    /**
     * This is the number of arcs in the ring and the divisor of every angle.
     */
    private var totalCycle = 28
    private var periodCycle = 5
    /**
     * comeDay is day index 0. When it is null, every arc is grey and no markers, dot or bubbles
     * are shown.
     */
    private var comeDay: LocalDate? = null
    private var goDay: LocalDate? = null
    private var drawEditIcon = true
    /**
     * Starts at 1, so a draw before any animation shows the whole ring.
     */
    private var progress = 1f
    private var animator: ValueAnimator? = null
    private var editListener: OnEditIconClickListener? = null
    private var popListener: OnPopDrawListener? = null
    private var animationEndListener: OnCircleAnimationEndListener? = null
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The oval is reused on each draw rather than allocated in onDraw.
     */
    private val oval = RectF()

    private fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    /**
     * The setters only redraw. Bubble positions are re-reported only by the next startAnimation.
     */
    fun setTotalCycle(days: Int) { totalCycle = days; invalidate() }

    fun setPeriodCycle(days: Int) { periodCycle = days; invalidate() }

    fun setComeDay(date: LocalDate?) { comeDay = date; invalidate() }

    fun setGoDay(date: LocalDate?) { goDay = date; invalidate() }

    fun setDrawEditIcon(draw: Boolean) { drawEditIcon = draw; invalidate() }

    fun setOnEditIconClickListener(listener: OnEditIconClickListener?) { editListener = listener }

    fun setOnPopDrawListener(listener: OnPopDrawListener?) { popListener = listener }

    fun setOnCircleAnimationEndListener(listener: OnCircleAnimationEndListener?) { animationEndListener = listener }

    /** Sweeps the ring in (or draws it at once without [animate]), then reports the bubbles and the end. */
    fun startAnimation(animate: Boolean) {
        // Cancelling an Animator also runs its end callbacks, so the old sweep's doOnEnd reports
        // an end before the new one starts.
        animator?.cancel()
        // doOnLayout runs at once if the view is laid out, and otherwise after the next layout.
        // pointAt needs the view's width and height.
        doOnLayout {
            reportPops()
            if (!animate) {
                progress = 1f
                animationEndListener?.onAnimationEnd()
                return@doOnLayout
            }
            // Each frame of the 600 ms run stores the fraction in progress and redraws.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 600
                addUpdateListener { progress = it.animatedValue as Float; invalidate() }
                doOnEnd { animationEndListener?.onAnimationEnd() }
                start()
            }
        }
    }

    fun release() {
        // The listeners are removed before cancel so that cancelling does not call the end
        // listener.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        editListener = null
        popListener = null
        animationEndListener = null
    }

    /**
     * A new calculator is built on each call from the current lengths.
     */
    private fun cycle() = CycleCalculator(totalCycle, periodCycle)

    /**
     * For a 300×400 px view at density 1, the radius is 150 − 24 = 126. It can be zero or less on
     * small views, and onDraw then draws nothing.
     */
    private fun radius() = min(width, height) / 2f - dp(24f)

    /**
     * Day 7 of 28 gives 360 × 7 / 28 = 90°.
     */
    private fun angleOf(day: Int) = 360f * day / totalCycle

    /**
     * Canvas angle 0 points right and y grows downward, so subtracting 90° puts day 0 at the top
     * and makes the days run clockwise. Day 7 of 28 gives 0 rad, which is the point (cx + r, cy).
     */
    private fun pointAt(day: Int): Pair<Float, Float> {
        val rad = Math.toRadians(angleOf(day) - 90.0)
        return Pair(width / 2f + radius() * cos(rad).toFloat(), height / 2f + radius() * sin(rad).toFloat())
    }

    /** Day index of the period's last day: the recorded end, else by the period's length. */
    private fun endDayIndex(start: LocalDate) =
        goDay?.let { ChronoUnit.DAYS.between(start, it).toInt() } ?: (periodCycle - 1)

    /**
     * comeDay!! is reached only from reportPops after its null check. The bubble shows comeDay
     * plus day in the date_pattern format, and line2 is a string resource id.
     */
    private fun popData(day: Int, line2: Int, level: Int, stage: CycleStage): PopData {
        val (x, y) = pointAt(day)
        val date = comeDay!!.plusDays(day.toLong())
        val size = dp(20f)
        val format = DateTimeFormatter.ofPattern(context.getString(R.string.date_pattern))
        return PopData(angleOf(day), format.format(date), context.getString(line2), level, stage, x, y, size, size)
    }

    private fun reportPops() {
        val listener = popListener ?: return
        val start = comeDay
        if (start == null) {
            listener.onHideStartPop()
            listener.onHideEndPop()
            return
        }
        // The levels 2, 1 and 0 become bubble z values, so the start bubble sits over the end
        // bubble, which sits over the fertile one.
        listener.onShowStartPop(popData(0, R.string.period_start, 2, CycleStage.MENSTRUAL))
        if (goDay != null) {
            // The end bubble needs a recorded goDay, but onDraw still draws the end marker from
            // periodCycle − 1 when goDay is absent.
            listener.onShowEndPop(popData(endDayIndex(start), R.string.period_end, 1, CycleStage.MENSTRUAL))
        } else {
            listener.onHideEndPop()
        }
        listener.onShowFertilePop(popData(cycle().ovulationDayIndex(), R.string.stage_ovulation, 0, CycleStage.OVULATION))
    }

    /**
     * The skin is read on every call, so a skin change shows up on the next draw.
     */
    private fun colorOf(stage: CycleStage): Int {
        val skin = SkinManager.currentSkin()
        return when (stage) {
            CycleStage.MENSTRUAL -> skin.primaryColor()
            CycleStage.OVULATION -> skin.tertiaryColor()
            CycleStage.FOLLICULAR, CycleStage.LUTEAL -> skin.secondaryColor()
            CycleStage.NONE -> Color.LTGRAY
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = radius()
        if (r <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        ring.strokeWidth = dp(14f)
        oval.set(cx - r, cy - r, cx + r, cy + r)
        val start = comeDay
        val cycle = cycle()
        // The count is truncated. With 28 days, a progress of 0.5 draws 14 arcs, and all 28 appear
        // only at progress 1.
        val days = (totalCycle * progress).toInt()
        val sweep = 360f / totalCycle
        for (day in 0 until days) {
            ring.color = colorOf(if (start == null) CycleStage.NONE else cycle.stageOf(start.plusDays(day.toLong()), start))
            // Each arc is 1° shorter than its slot, which leaves a gap between days. The −90
            // starts day 0 at the top.
            canvas.drawArc(oval, angleOf(day) - 90f, sweep - 1f, false, ring)
        }
        // While sweeping, and when there is no comeDay, the ring is drawn without the dot or
        // markers.
        if (start == null || progress < 1f) return
        // If the period started three days ago, the index is 3. Dates before the start or past the
        // cycle give no dot.
        val todayIndex = ChronoUnit.DAYS.between(start, LocalDate.now()).toInt()
        if (todayIndex in 0 until totalCycle) {
            val (x, y) = pointAt(todayIndex)
            dot.color = Color.WHITE
            canvas.drawCircle(x, y, dp(5f), dot)
        }
        // Each marker is a 10dp disc in the menstrual colour with a 4dp white centre.
        if (drawEditIcon) {
            for (day in listOf(0, endDayIndex(start))) {
                val (x, y) = pointAt(day)
                dot.color = colorOf(CycleStage.MENSTRUAL)
                canvas.drawCircle(x, y, dp(10f), dot)
                dot.color = Color.WHITE
                canvas.drawCircle(x, y, dp(4f), dot)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val start = comeDay
        if (start == null || !drawEditIcon || editListener == null) return super.onTouchEvent(event)
        // Index 0 is the start marker and index 1 is the end marker. If they overlap, the start
        // marker wins. The 20dp hit radius is twice the drawn radius.
        val hit = listOf(0, endDayIndex(start)).indexOfFirst { day ->
            val (x, y) = pointAt(day)
            hypot(event.x - x, event.y - y) <= dp(20f)
        }
        if (hit < 0) return super.onTouchEvent(event)
        // Returning true on ACTION_DOWN inside a marker keeps the gesture with this view, so the
        // ACTION_UP that fires the callback reaches it.
        if (event.action == MotionEvent.ACTION_UP) {
            if (hit == 0) editListener?.onComeDayEditClick() else editListener?.onGoDayEditClick()
        }
        return true
    }
}
