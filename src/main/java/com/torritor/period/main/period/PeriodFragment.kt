/*
 * Shows the current menstrual cycle as a circle with a day and stage label, a status or action
 * button, and popup bubbles around the circle, and lets the user share the cycle as an image. Data
 * flows from the observed UserData stream into onUserDataLoaded, then updateContent, which picks
 * either the long-cycle view (more than 60 days since the last period) or showCycleData.
 * showCycleData configures the circle, the day toggle, the next-period line and bindCycleState.
 * Skin changes recolor the views and rerun bindCycleState from the cached userData. The binding
 * exists only between onCreateView and onDestroyView, and every animator started here is collected
 * so it can be cancelled when the view is destroyed.
 */
package com.torritor.period.main.period

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Property
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.distinctUntilChanged
import com.torritor.period.PeriodApp
import com.torritor.period.R
import com.torritor.period.appwidget.PeriodAppWidget
import com.torritor.period.data.UserData
import com.torritor.period.security.NativeInterface
import com.torritor.period.widget.BubbleLayout
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import unnamed.Alignment
import unnamed.BaseFragment
import unnamed.CycleCalculator
import unnamed.CycleStage
import unnamed.DateCallback
import unnamed.DateConverter
import unnamed.DateEditFragment
import unnamed.DebounceClickListener
import unnamed.DisplayUtils
import unnamed.FragmentPeriodBinding
import unnamed.Logger
import unnamed.PeriodDateFragment
import unnamed.PeriodListener
import unnamed.PeriodMode
import unnamed.PeriodState
import unnamed.StringDecoder
import unnamed.ThemeResources
import unnamed.ViewState

class PeriodFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding uses !!, so any call
     * outside that window throws NullPointerException.
     */
    private var binding: FragmentPeriodBinding? = null
    /**
     * Last value delivered by the observer, or null before the first emission; onResume and
     * onSkinChanged rebuild from it.
     */
    private var userData: UserData? = null
    /**
     * Written in onPause despite the name; onResume compares it with the current time to decide
     * whether the day changed while paused.
     */
    private var lastResumeTime = 0L
    /**
     * True while the day label shows the count since the period start, false while it shows the
     * day within the current stage; bindDayToggle resets it to false.
     */
    private var expanded = false
    /**
     * Host activity cast in onAttach and cleared in onDetach, so clicks after detaching do
     * nothing.
     */
    private var listener: PeriodListener? = null
    /**
     * Every animator started by this fragment is added here so onDestroyView can cancel it before
     * the binding is dropped.
     */
    private val animators = hashSetOf<Animator>()
    /**
     * Lazy so that getString is not called before the fragment is attached; first used when the
     * next-period text is built.
     */
    private val dateFormatter: DateTimeFormatter by lazy { createDateFormatter() }
    /**
     * Set by whichever bindCycleState branch matches; when no branch matches (more than 60 days)
     * it keeps its previous value.
     */
    private var periodState = PeriodState.WAITING

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container; the root is returned as the fragment's view.
        binding = FragmentPeriodBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Runs before binding is set to null, because requireBinding would throw afterwards.
        requireBinding().periodCircleView.release()
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        lastResumeTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Day counts are all derived from LocalDate.now(), so a resume on a new calendar day
        // rebuilds the content. Example: paused at 23:50 and resumed at 00:10 gives different
        // DAY_OF_YEAR values, so updateContent runs; a resume on the same day skips the rebuild.
        if (!isSameDay(System.currentTimeMillis(), lastResumeTime)) {
            val userData = this.userData
            // Null until the first emission, in which case the observer will build the content
            // later.
            if (userData != null) {
                updateContent(userData)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cycle navigation is handled by the host through the listener.
        requireBinding().previousCycleButton.setOnClickListener { listener?.onPreviousCycle() }
        requireBinding().nextCycleButton.setOnClickListener { listener?.onNextCycle() }

        // Popup and animation-end listeners are installed before data is observed, so the first
        // showCycleData animation already reports to them.
        setupCircleView()

        // distinctUntilChanged drops consecutive equal emissions, so the content and its animation
        // are rebuilt only when UserData changes by equals. Tied to viewLifecycleOwner, so
        // observation stops at onDestroyView.
        UserData.liveData(false).distinctUntilChanged().observe(viewLifecycleOwner) { userData ->
            Logger.d(StringDecoder.decode(-149189963763233L))
            onUserDataLoaded(userData)
        }
    }

    private fun onUserDataLoaded(userData: UserData?) {
        this.userData = userData
        // A null emission throws here through !!.
        updateContent(userData!!)
    }

    override fun onSkinChanged(skin: ThemeResources) {
        super.onSkinChanged(skin)
        requireBinding().titleText.setTextColor(skin.titleColor())
        requireBinding().nextCycleButton.setImageResource(skin.nextIcon())
        requireBinding().previousCycleButton.setImageResource(skin.previousIcon())
        requireBinding().shareButton.setImageDrawable(skin.shareIcon())

        // If any of the three legend icons is the resource id 0, all four legend icons fall back
        // to drawn ovals, so image and drawn icons are never mixed. The fourth icon repeats the
        // primary one in both branches.
        if (skin.primaryLegendIcon() == 0 || skin.secondaryLegendIcon() == 0 || skin.tertiaryLegendIcon() == 0) {
            requireBinding().legendIcon1.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(skin.primaryColor())
            })
            requireBinding().legendIcon2.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(skin.secondaryColor())
            })
            requireBinding().legendIcon3.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(skin.tertiaryColor())
            })
            requireBinding().legendIcon4.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(skin.primaryColor())
            })
        } else {
            requireBinding().legendIcon1.setImageResource(skin.primaryLegendIcon())
            requireBinding().legendIcon2.setImageResource(skin.secondaryLegendIcon())
            requireBinding().legendIcon3.setImageResource(skin.tertiaryLegendIcon())
            requireBinding().legendIcon4.setImageResource(skin.primaryLegendIcon())
        }

        // Day label background is tinted with the primary color; updateDayText sets the background
        // drawable that this tint applies to.
        requireBinding().dayLabelText.backgroundTintList = ColorStateList.valueOf(skin.primaryColor())
        // Home-screen widgets are redrawn with the new skin; the application instance stands in
        // when the fragment has no context.
        PeriodAppWidget.updateAll(context ?: PeriodApp.instance())

        // Before data arrives only the colors change.
        val userData = this.userData ?: return

        // Only the status and action button are rebound with the new skin; the circle and popups
        // are left as they are.
        bindCycleState(
            userData.comeDay(),
            userData.goDay(),
            CycleCalculator(userData.totalCycle(), userData.periodCycle()),
            skin,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement PeriodListener.
        listener = context as PeriodListener
    }

    /**
     * Compares calendar day and year in the default time zone; a time of 0 maps to 1970 and so
     * never matches today.
     */
    private fun isSameDay(time1: Long, time2: Long): Boolean {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.timeInMillis = time1
        c2.timeInMillis = time2
        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
    }

    private fun updateContent(userData: UserData) {
        // Example: 61 days gives the long-cycle view, while 60 days still shows the normal cycle.
        val n = userData.daysSinceLastPeriod()
        if (n > 60) {
            showLongCycleView(n)
        } else {
            showCycleData(userData, true)
        }
        // Widgets are refreshed after every content rebuild, whichever view was chosen.
        PeriodAppWidget.updateAll(context ?: PeriodApp.instance())
    }


    private fun bindCycleState(
        start: LocalDate?,
        end: LocalDate?,
        cycle: CycleCalculator,
        skin: ThemeResources
    ) {
        // Zero when start is null, so a missing start date takes the STARTED branch. Example with
        // a 5-day period: n 0 is STARTED, n 1 to 4 is IN_PERIOD, n 5 to 12 is ENDED, n 13 and 14
        // are AFTER_ENDED, and n 15 to 60 is WAITING. Above 60 no branch matches, and the buttons
        // keep whatever the previous call set.
        val n = getDaysSinceStart(start)
        val period = cycle.periodDays()
        // Branches are tested in order, so with a period of 14 days or more the IN_PERIOD range
        // wins over the AFTER_ENDED and WAITING ranges it overlaps (the ENDED range is empty from
        // 13 days on). A count below 1 means the start day is today or later.
        if (n < 1) {
            // Tapping the status opens the start-date picker for the recorded start.
            periodState = PeriodState.STARTED

            requireBinding().actionButton.visibility = View.GONE
            requireBinding().statusLayout.visibility = View.VISIBLE
            requireBinding().statusIcon.setImageResource(skin.primaryStatusIcon())
            requireBinding().statusText.text = getString(R.string.period_start)
            requireBinding().statusText.typeface = Typeface.DEFAULT_BOLD
            requireBinding().statusText.setTextColor(skin.primaryColor())

            requireBinding().statusButton.setOnClickListener {
                showStartDatePicker(start)
            }
        } else if (n in 1..<period) {
            // The action button records the end of the period; the click goes through
            // verifySignature, which opens the RECORD dialog.
            periodState = PeriodState.IN_PERIOD

            requireBinding().actionButton.visibility = View.VISIBLE
            requireBinding().statusLayout.visibility = View.GONE
            requireBinding().actionButton.text = getString(R.string.period_end)
            requireBinding().actionButton.backgroundTintList = ColorStateList.valueOf(skin.secondaryColor())
            requireBinding().actionButton.setOnClickListener(
                DebounceClickListener(
                    { verifySignature(start) })
            )
        } else if (n in period..<13) {
            // Tapping the status edits both dates when an end is known, otherwise only the start.
            periodState = PeriodState.ENDED

            requireBinding().actionButton.visibility = View.GONE
            requireBinding().statusLayout.visibility = View.VISIBLE
            requireBinding().statusIcon.setImageResource(skin.secondaryStatusIcon())
            requireBinding().statusText.text = getString(R.string.period_end)
            requireBinding().statusText.typeface = Typeface.DEFAULT_BOLD
            requireBinding().statusText.setTextColor(skin.secondaryColor())
            requireBinding().statusButton.setOnClickListener {
                showEditDialog(start, end)
            }
        } else if (n in 13..<15) {
            // Uses a fixed drawable and color from resources instead of the skin.
            periodState = PeriodState.AFTER_ENDED

            requireBinding().actionButton.visibility = View.GONE
            requireBinding().statusLayout.visibility = View.VISIBLE
            requireBinding().statusIcon.setImageResource(R.drawable.ic_status_after_period)
            requireBinding().statusText.text = getString(R.string.status_after_period)
            requireBinding().statusText.typeface = Typeface.DEFAULT
            requireBinding().statusText.setTextColor(ContextCompat.getColor(context ?: PeriodApp.instance(), R.color.status_text))
            requireBinding().statusButton.setOnClickListener {
                showEditDialog(start, end)
            }
        } else if (n in 15..60) {
            // The action button records a new period start through verifyInstallSource, which
            // opens the RECORD dialog.
            periodState = PeriodState.WAITING

            requireBinding().actionButton.visibility = View.VISIBLE
            requireBinding().statusLayout.visibility = View.GONE
            requireBinding().actionButton.text = getString(R.string.period_start)
            requireBinding().actionButton.backgroundTintList = ColorStateList.valueOf(skin.primaryColor())
            requireBinding().actionButton.setOnClickListener(
                DebounceClickListener(
                    { verifyInstallSource(start) })
            )
        }
    }

    /**
     * Passed to the RECORD dialogs; it only forwards the change to the host listener.
     */
    private val dateCallback = object : DateCallback {
        override fun onDateChanged() {
            listener?.onCycleChanged()
        }
    }

    /**
     * Expanded mode shows the 1-based day since the period start; collapsed mode shows the 1-based
     * day within the current stage together with the stage name. Example: start 7 days ago, a
     * 5-day menstrual stage, today in FOLLICULAR: expanded shows 8, collapsed shows 7 - 5 + 1 = 3.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDayText(
        expanded: Boolean,
        start: LocalDate?,
        cycle: CycleCalculator
    ) {
        val now = LocalDate.now()
        val cycleStage = cycle.stageOf(now, start)
        val ovulationDay = cycle.ovulationDayIndex()
        // ovulationDayIndex is compared with the 0-based day count, so it matches on the day at
        // that index after the start; the result is false when start is null.
        val isOvulationDay = start != null && ovulationDay == ChronoUnit.DAYS.between(start, LocalDate.now()).toInt()
        if (expanded) {
            requireBinding().dayNumberText.text = (getDaysSinceStart(start) + 1).toString()
            if (isOvulationDay) {
                requireBinding().dayLabelText.text = getString(R.string.cycle_day) + getString(R.string.ovulation_day_suffix)
            } else {
                requireBinding().dayLabelText.text = getString(R.string.cycle_day)
            }
            // In expanded mode the text stays as the cycle-day label and only the stage background
            // changes.
            when (cycleStage) {
                CycleStage.MENSTRUAL -> requireBinding().dayLabelText.setBackgroundResource(R.drawable.bg_stage_menstrual)
                CycleStage.FOLLICULAR -> requireBinding().dayLabelText.setBackgroundResource(R.drawable.bg_stage_safe)
                CycleStage.OVULATION -> requireBinding().dayLabelText.setBackgroundResource(R.drawable.bg_stage_ovulation)
                CycleStage.LUTEAL -> requireBinding().dayLabelText.setBackgroundResource(R.drawable.bg_stage_safe)
                // NONE leaves the previous background in place.
                CycleStage.NONE -> Unit
            }
        } else {
            // The stage name is appended only on the ovulation day itself, not on every day of the
            // ovulation stage.
            requireBinding().dayNumberText.text = (getCycleDayIndex(start, cycle) + 1).toString()
            when (cycleStage) {
                CycleStage.MENSTRUAL -> {
                    requireBinding().dayLabelText.text = getString(R.string.stage_menstrual)
                    requireBinding().dayLabelText.setBackgroundResource(R.drawable.bg_stage_menstrual)
                }
                CycleStage.FOLLICULAR -> {
                    requireBinding().dayLabelText.text = getString(R.string.stage_follicular)
                    requireBinding().dayLabelText.setBackgroundResource(R.drawable.bg_stage_safe)
                }
                CycleStage.OVULATION -> {
                    if (isOvulationDay) {
                        requireBinding().dayLabelText.text = getString(R.string.stage_ovulation) + getString(R.string.ovulation_day_suffix)
                    } else {
                        requireBinding().dayLabelText.text = getString(R.string.stage_ovulation)
                    }
                    requireBinding().dayLabelText.setBackgroundResource(R.drawable.bg_stage_ovulation)
                }
                CycleStage.LUTEAL -> {
                    requireBinding().dayLabelText.text = getString(R.string.stage_luteal)
                    requireBinding().dayLabelText.setBackgroundResource(R.drawable.bg_stage_safe)
                }
                CycleStage.NONE -> Unit
            }
        }
    }


    /**
     * In the LUTEAL stage the legend is replaced by a line about the next period, chosen by
     * comparing days since start with nextPeriodDays. Example: start 25 days ago with
     * nextPeriodDays 28 gives n 25, a date 28 days after the start, and days 3.
     */
    private fun updateNextPeriodText(
        start: LocalDate?,
        cycle: CycleCalculator,
        nextPeriodDays: Int
    ) {
        val now = LocalDate.now()
        val dayStage = cycle.stageOf(now, start)
        val n = getDaysSinceStart(start)
        // With a null start the expected date is counted from today.
        val nextPeriodDate = addDays(start, nextPeriodDays)
        // Negative when the expected date has passed, e.g. start 30 days ago and nextPeriodDays 28 gives
        // -2, shown as 2 days late.
        val days = ChronoUnit.DAYS.between(LocalDate.now(), nextPeriodDate).toInt()
        // In any other stage the legend shows and the next-period line is hidden.
        if (dayStage == CycleStage.LUTEAL) {
            requireBinding().legendLayout.visibility = View.GONE
            requireBinding().nextPeriodLayout.visibility = View.VISIBLE
            if (n < nextPeriodDays) {
                requireBinding().nextPeriodText.text =
                    getString(R.string.next_period_in_days, dateFormatter.format(nextPeriodDate), days)
            } else if (n == nextPeriodDays) {
                requireBinding().nextPeriodText.text = getString(R.string.next_period_today)
            } else {
                requireBinding().nextPeriodText.text =
                    getString(R.string.next_period_late, dateFormatter.format(nextPeriodDate), -days)
            }
        } else {
            requireBinding().legendLayout.visibility = View.VISIBLE
            requireBinding().nextPeriodLayout.visibility = View.GONE
        }
    }

    /**
     * Each show callback skips data equal to the popup's tag, binds new data, and positions the
     * popup in a post so its measured size is known. Each hide callback clears the tag and makes
     * the popup invisible. The tag also tells animateView which popups hold data.
     */
    private fun setupCircleView() {
        requireBinding().periodCircleView.setOnPopDrawListener(object : PeriodCircleView.OnPopDrawListener {
            override fun onShowFertilePop(data: PeriodCircleView.PopData) {
                val layout = getFertilePopLayout()
                // Repeated reports of the same PopData, compared by equals, do not rebind or move
                // the popup.
                if (data == layout.tag) {
                    return
                }
                val angle = data.angle()
                // Angles from 90 to 270 inclusive count as exceed180; the flag is passed to bind
                // and, for the side popups, lifts the popup by the text height.
                val exceed180 = angle in 90f..270f
                layout.tag = data
                layout.bind(
                    data.line1(),
                    data.line2(),
                    data.level(),
                    exceed180,
                    data.stage(),
                )
                // Posted so that view.width reflects the newly bound content when the position is
                // computed.
                layout.post { placeAbove(layout, data) }
            }

            override fun onHideStartPop() {
                val layout = getStartPopLayout()
                // Clearing the tag makes the next show rebind even identical data, and makes
                // animateView skip this popup.
                layout.tag = null
                layout.post {
                    hidePopLayout(layout)
                }
            }

            override fun onShowEndPop(data: PeriodCircleView.PopData) {
                val view = getEndPopLayout()
                if (data == view.tag) {
                    return
                }
                val angle = data.angle()
                val exceed180 = angle in 90f..270f
                view.tag = data
                view.bind(
                    data.line1(),
                    data.line2(),
                    data.level(),
                    exceed180,
                    data.stage(),
                )
                // Looked up now; their heights are read inside the post, after layout.
                val textView = view.findViewById<TextView>(R.id.pop_text)
                val bubbleLayout = view.findViewById<BubbleLayout>(R.id.bubble_layout)
                view.post {
                    placeLeft(view, data, exceed180, bubbleLayout, textView)
                }
            }

            override fun onShowStartPop(data: PeriodCircleView.PopData) {
                val layout = getStartPopLayout()
                if (data == layout.tag) {
                    return
                }
                val angle = data.angle()
                val exceed180 = angle in 90f..270f
                layout.tag = data
                layout.bind(
                    data.line1(),
                    data.line2(),
                    data.level(),
                    exceed180,
                    data.stage(),
                )
                val textView = layout.findViewById<TextView>(R.id.pop_text)
                val bubbleLayout = layout.findViewById<BubbleLayout>(R.id.bubble_layout)
                layout.post {
                    placeRight(layout, data, exceed180, bubbleLayout, textView)
                }
            }

            override fun onHideEndPop() {
                val layout = getEndPopLayout()
                layout.tag = null
                layout.post {
                    hidePopLayoutAfterAnim(layout)
                }
            }

            // Places the popup's right edge at the marker's left edge. Example: centerX 300,
            // marker width 40 and popup width 120 give marginStart 300 - 20 - 120 = 160.
            // Vertically the bubble is centred on the marker, and raised by the text height when
            // exceed180 is set.
            private fun placeLeft(
                view: PeriodCirclePopLayout,
                data: PeriodCircleView.PopData,
                exceed180: Boolean,
                bubbleLayout: BubbleLayout,
                textView: TextView,
            ) {
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.marginStart = (data.centerX() - data.width() / 2 - view.width).toInt()
                params.topMargin = if (exceed180) {
                    (data.centerY() - bubbleLayout.height / 2 - textView.height).toInt()
                } else {
                    (data.centerY() - bubbleLayout.height / 2).toInt()
                }
                // Reassigning layoutParams requests a new layout with the new margins.
                view.layoutParams = params
                view.visibility = View.INVISIBLE
            }

            private fun placeRight(
                view: PeriodCirclePopLayout,
                data: PeriodCircleView.PopData,
                exceed180: Boolean,
                bubbleLayout: BubbleLayout,
                textView: TextView,
            ) {
                val params = view.layoutParams as FrameLayout.LayoutParams
                // Places the popup's left edge at the marker's right edge. Example: centerX 300
                // and marker width 40 give 320.
                params.marginStart = (data.centerX() + data.width() / 2).toInt()
                params.topMargin = if (exceed180) {
                    (data.centerY() - bubbleLayout.height / 2 - textView.height).toInt()
                } else {
                    (data.centerY() - bubbleLayout.height / 2).toInt()
                }
                view.layoutParams = params
                view.visibility = View.INVISIBLE
            }

            // Centres the popup horizontally on the marker and puts its top edge at the marker's
            // bottom edge. Example: centerY 200 and marker height 30 give topMargin 215.
            private fun placeAbove(
                view: PeriodCirclePopLayout,
                data: PeriodCircleView.PopData,
            ) {
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.marginStart = (data.centerX() - view.width / 2).toInt()
                params.topMargin = (data.centerY() + data.height() / 2).toInt()
                view.layoutParams = params
                view.visibility = View.INVISIBLE
            }

            // Both hide helpers only set INVISIBLE; the popup stays in the container for reuse.
            private fun hidePopLayout(view: PeriodCirclePopLayout) {
                view.visibility = View.INVISIBLE
            }

            private fun hidePopLayoutAfterAnim(view: PeriodCirclePopLayout) {
                view.visibility = View.INVISIBLE
            }
        })

        // After the circle animation, each popup holding data slides 10dp back to rest over 600
        // ms: the fertile popup from below, the end popup from the left, the start popup from the
        // right. The day layout then slides up after a 600 ms delay.
        requireBinding().periodCircleView.setOnCircleAnimationEndListener(object : PeriodCircleView.OnCircleAnimationEndListener {
            override fun onAnimationEnd() {
                animateView(getFertilePopLayout(), View.TRANSLATION_Y, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, DisplayUtils.displayMetrics()), 0f)
                animateView(getEndPopLayout(), View.TRANSLATION_X, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10f, DisplayUtils.displayMetrics()), 0f)
                animateView(getStartPopLayout(), View.TRANSLATION_X, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, DisplayUtils.displayMetrics()), 0f)

                ObjectAnimator.ofFloat(
                    requireBinding().dayLayout,
                    View.TRANSLATION_Y,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, DisplayUtils.displayMetrics()),
                    0f,
                ).apply {
                    startDelay = 600
                    duration = 600
                    // CircleAnimationListener receives this fragment; the animator is tracked so
                    // onDestroyView can cancel it.
                    addListener(CircleAnimationListener(this@PeriodFragment))
                    start()
                }.let(animators::add)
            }
        })
    }

    /**
     * EDIT_BOTH when a previous period start exists, otherwise EDIT_SINGLE; the dialog is offset
     * by getCircleSize.
     */
    private fun showStartDatePicker(start: LocalDate?) {
        val previousStart = UserData.current().lastComeDay()
        val mode = if (previousStart != null) {
            PeriodMode.EDIT_BOTH
        } else {
            PeriodMode.EDIT_SINGLE
        }
        DateEditFragment.create(
            mode,
            previousStart,
            start,
            Alignment.FIXED_OFFSET,
            getCircleSize(),
            ViewState.FROM_BUTTON,
        ).show(parentFragmentManager, StringDecoder.decode(-147983077953057L))
    }

    /**
     * Does nothing without a start date; EDIT_BOTH only when an end date is known.
     */
    private fun showEditDialog(start: LocalDate?, end: LocalDate?) {
        if (start == null) return
        val mode = if (end != null) {
            PeriodMode.EDIT_BOTH
        } else {
            PeriodMode.EDIT_SINGLE
        }
        PeriodDateFragment.create(
            mode,
            start,
            end,
            Alignment.FIXED_OFFSET,
            getCircleSize(),
            ViewState.FROM_STATUS,
        ).show(parentFragmentManager, StringDecoder.decode(-148120516906529L))
    }

    /**
     * Same mode choice as showEditDialog, but uses the three-argument create, so no alignment,
     * offset or view state is passed.
     */
    private fun showEditDialogNoAnim(start: LocalDate?, end: LocalDate?) {
        if (start == null) return
        val mode = if (end != null) {
            PeriodMode.EDIT_BOTH
        } else {
            PeriodMode.EDIT_SINGLE
        }
        PeriodDateFragment.create(
            mode,
            start,
            end
        ).show(parentFragmentManager, StringDecoder.decode(-148056092397089L))
    }

    /**
     * Replaces the circle with a day count and offers only the record-start button, which passes a
     * null start. The color comes from the current skin, since no skin argument is available here.
     */
    private fun showLongCycleView(days: Int) {
        requireBinding().longCycleLayout.visibility = View.VISIBLE
        requireBinding().cycleLayout.visibility = View.GONE
        requireBinding().longCycleText.text = getString(R.string.long_cycle_days, days)

        requireBinding().actionButton.visibility = View.VISIBLE
        requireBinding().statusLayout.visibility = View.GONE
        requireBinding().actionButton.text = getString(R.string.period_start)
        requireBinding().actionButton.backgroundTintList = ColorStateList.valueOf(skinResources().primaryColor())
        requireBinding().actionButton.setOnClickListener(
            DebounceClickListener(
                {
                    verifyInstallSource(null)
                }
            )
            )
    }

    /**
     * The edit-icon listener captures this call's start and end, so each rebuild replaces it with
     * fresh values. bindCycleState runs last with the current skin.
     */
    private fun showCycleData(userData: UserData, anim: Boolean) {
        Logger.d(StringDecoder.decode(-146432594759201L) + userData.summary())
        requireBinding().longCycleLayout.visibility = View.GONE
        requireBinding().cycleLayout.visibility = View.VISIBLE

        val start = userData.comeDay()
        val end = userData.goDay()
        val cycle = CycleCalculator(
            userData.totalCycle(),
            userData.periodCycle(),
        )

        requireBinding().let {
            it.periodCircleView.setTotalCycle(userData.totalCycle())
            it.periodCircleView.setPeriodCycle(userData.periodCycle())
            it.periodCircleView.setComeDay(start)
            it.periodCircleView.setGoDay(end)
            it.periodCircleView.setOnEditIconClickListener(object : PeriodCircleView.OnEditIconClickListener {
                override fun onComeDayEditClick() {
                    showEditStartDialog(start)
                }

                override fun onGoDayEditClick() {
                    showEditDialogNoAnim(start, end)
                }
            })
            // The only caller passes true, so the day layout is hidden and the circle animates on
            // every rebuild.
            if (anim) {
                it.dayLayout.visibility = View.GONE
                it.periodCircleView.startAnimation(true)
            }
        }

        // Draws the collapsed day text and resets expanded.
        bindDayToggle(start, cycle)
        updateNextPeriodText(start, cycle, userData.nextPeriodDays())

        requireBinding().shareButton.setOnClickListener {
            shareCycleImage()
        }

        bindCycleState(start, end, cycle, skinResources())
    }

    /**
     * Reads UserData.current() instead of the cached userData, and does nothing without a start
     * date. The edit icon is turned off while the share area is rendered, so the bitmap does not
     * contain it, then turned back on. drawToBitmap throws IllegalStateException if the view has
     * not been laid out.
     */
    private fun shareCycleImage() {
        val userData = UserData.current()
        val start = userData.comeDay()
        if (start != null) {
            val startMillis = DateConverter.toEpochMilli(start)
            requireBinding().periodCircleView.setDrawEditIcon(false)
            val bitmap = requireBinding().shareContentLayout.drawToBitmap()
            requireBinding().periodCircleView.setDrawEditIcon(true)

            CycleShareDialog.newInstance(
                bitmap,
                startMillis,
                userData.totalCycle(),
                userData.periodCycle(),
                userData.nextPeriodDays(),
                userData.periodCount(),
            ).show(parentFragmentManager, StringDecoder.decode(-147029595213345L))
        }
    }


    /**
     * Counts from today when date is null.
     */
    private fun addDays(date: LocalDate?, days: Int): LocalDate {
        return (date ?: LocalDate.now()).plusDays(days.toLong())
    }

    /**
     * Anchored to the circle by passing the window y of its top, unlike the fixed-offset pickers.
     */
    private fun showEditStartDialog(date: LocalDate?) {
        val previousStart = UserData.current().lastComeDay()
        val mode = if (previousStart != null) {
            PeriodMode.EDIT_BOTH
        } else {
            PeriodMode.EDIT_SINGLE
        }
        DateEditFragment.create(
            mode,
            previousStart,
            date,
            Alignment.ANCHOR_VIEW,
            getCircleTopInWindow(),
            ViewState.FROM_CIRCLE,
        ).show(parentFragmentManager, StringDecoder.decode(-147910063509025L))
    }

    // Only pop layouts that currently show data get animated
    private fun animateView(view: View, property: Property<View, Float>, vararg values: Float) {
        // Each started animator is tracked, and ViewTagClearListener is attached to the animated
        // view.
        if (view.tag != null) {
            ObjectAnimator.ofFloat(view, property, *values)
                .apply {
                    duration = 600
                    addListener(ViewTagClearListener(view))
                    start()
                }.let(animators::add)
        }
    }

    private fun createDateFormatter(): DateTimeFormatter {
        // The pattern comes from string resources, so it can differ per locale.
        return DateTimeFormatter.ofPattern(getString(R.string.date_pattern))
    }

    private fun requireBinding(): FragmentPeriodBinding = binding!!

    /**
     * 128dp plus the date text size minus 10dp, in pixels. Example at density 2: 256 +
     * dateTextSize - 20.
     */
    private fun getCircleSize(): Int {
        val circleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 128f, DisplayUtils.displayMetrics()).toInt()
        val dateTextSize = resources.getDimensionPixelSize(R.dimen.date_text_size)
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, DisplayUtils.displayMetrics()).toInt()

        return circleSize + dateTextSize - gap
    }

    /**
     * Creates the start popup once and adds it to popContainer; later calls find it by id. Its
     * arrow points START and measures 8dp by 6dp. The FrameLayout.LayoutParams given here are what
     * the place methods cast back.
     */
    private fun getStartPopLayout(): PeriodCirclePopLayout {
        var layout = requireBinding().popContainer.findViewById<PeriodCirclePopLayout>(R.id.start_pop)

        if (layout == null) {
            layout = PeriodCirclePopLayout(requireContext()).apply {
                id = R.id.start_pop
                visibility = View.INVISIBLE
                setDirection(BubbleLayout.Direction.START)
                setArrowSize(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, DisplayUtils.displayMetrics()),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, DisplayUtils.displayMetrics()),
                )
            }
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            requireBinding().popContainer.addView(layout, params)
        }

        return layout
    }

    /**
     * Same as the start popup, but with an END arrow.
     */
    private fun getEndPopLayout(): PeriodCirclePopLayout {
        var layout = requireBinding().popContainer.findViewById<PeriodCirclePopLayout>(R.id.end_pop)

        if (layout == null) {
            layout = PeriodCirclePopLayout(requireContext()).apply {
                id = R.id.end_pop
                visibility = View.INVISIBLE
                setDirection(BubbleLayout.Direction.END)
                setArrowSize(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, DisplayUtils.displayMetrics()),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, DisplayUtils.displayMetrics()),
                )
            }
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            requireBinding().popContainer.addView(layout, params)
        }

        return layout
    }

    /**
     * Same pattern with a TOP arrow; no arrow size is set for this popup.
     */
    private fun getFertilePopLayout(): PeriodCirclePopLayout {
        var layout = requireBinding().popContainer.findViewById<PeriodCirclePopLayout>(R.id.fertile_pop)

        if (layout == null) {
            layout = PeriodCirclePopLayout(requireContext()).apply {
                id = R.id.fertile_pop
                visibility = View.INVISIBLE
                setDirection(BubbleLayout.Direction.TOP)
            }
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            requireBinding().popContainer.addView(layout, params)
        }

        return layout
    }

    private fun bindDayToggle(start: LocalDate?, cycle: CycleCalculator) {
        // Each tap flips the mode and redraws with the start and cycle captured in this call.
        requireBinding().dayLayout.setOnClickListener {
            expanded = !expanded
            updateDayText(expanded, start, cycle)
        }

        updateDayText(false, start, cycle)
        expanded = false
    }

    // Day index within the current stage of the cycle
    private fun getCycleDayIndex(start: LocalDate?, cycle: CycleCalculator): Int {
        // Example: menstrual 5, follicular 8 and ovulation 4 days, with n = 15 in OVULATION, gives
        // 15 - 5 - 8 = 2, shown as day 3.
        val n = getDaysSinceStart(start)
        val now = LocalDate.now()
        val cycleStage = cycle.stageOf(now, start)
        return when (cycleStage) {
            CycleStage.MENSTRUAL -> n
            CycleStage.FOLLICULAR -> n - cycle.menstrualStageDays()
            CycleStage.OVULATION -> n - cycle.menstrualStageDays() - cycle.follicularStageDays()
            CycleStage.LUTEAL -> n - cycle.menstrualStageDays() - cycle.follicularStageDays() - cycle.ovulationStageDays()
            // NONE yields 0, so the label shows day 1.
            CycleStage.NONE -> 0
        }
    }

    private fun getDaysSinceStart(start: LocalDate?): Int {
        // Returns 0 for a null start and a negative count for a future start.
        if (start == null) return 0
        return ChronoUnit.DAYS.between(start, LocalDate.now()).toInt()
    }

    private fun getCircleTopInWindow(): Int {
        val intArray = IntArray(2)
        requireBinding().periodCircleView.getLocationInWindow(intArray)
        // Index 1 is the y coordinate of the circle's top in window coordinates.
        return intArray[1]
    }

    // Crashes the app when the APK signature is not one of the native signatures
    @OptIn(ExperimentalUnsignedTypes::class)
    private fun verifySignature(
        start: LocalDate?
    ) {
        // Without a start date, neither the dialog nor the check runs.
        if (start == null) {
            return
        }
        // The RECORD dialog is shown before the check, with dateCallback so the host hears about
        // the new date.
        PeriodDateFragment.create(
            PeriodMode.RECORD,
            start,
            null,
            Alignment.FIXED_OFFSET,
            getCircleSize(),
            ViewState.FROM_BUTTON,
            dateCallback
        ).show(parentFragmentManager, StringDecoder.decode(-148184941415969L))

        val so1 = NativeInterface().getSignature()
        // When getSignature returns an empty value the check is skipped.
        if (so1.isNotEmpty()) {
            // The SHA-1 bytes are formatted as uppercase two-digit hex, joined by the decoded
            // separator, and the result must occur inside so1.
            val so2 = NativeInterface().getSHA1Signature(PeriodApp.instance())
                ?.toUByteArray()
                ?.joinToString(StringDecoder.decode(-148309495467553L)) { "%02X".format(it.toInt()) }
            if (so2 == null || !so1.contains(so2)) {
                throw RuntimeException()
            }
        }
    }

    // Crashes the app when the package manager's inner field holds an unexpected class
    private fun verifyInstallSource(
        start: LocalDate?
    ) {
        // The RECORD dialog opens before the check, with dateCallback attached.
        DateEditFragment.create(
            PeriodMode.RECORD,
            start,
            null,
            Alignment.FIXED_OFFSET,
            getCircleSize(),
            ViewState.FROM_BUTTON,
            dateCallback
        ).show(parentFragmentManager, StringDecoder.decode(-148318085402145L))

        val s1 = StringDecoder.decode(-148399689780769L)
        var s2: String? = StringDecoder.decode(-148597258276385L)
        try {
            val pm = PeriodApp.instance().packageManager
            // Reads a declared field of the package manager's runtime class by reflection and
            // takes the class name of its value.
            val field = pm.javaClass.getDeclaredField(StringDecoder.decode(-148700337491489L))
            field.isAccessible = true
            s2 = field.get(pm)?.javaClass?.name
        } catch (e: Exception) {
            // On any exception s2 keeps its decoded default and is still compared below.
            e.printStackTrace()
        }
        if (s1 != s2) {
            throw RuntimeException()
        }
    }
}
