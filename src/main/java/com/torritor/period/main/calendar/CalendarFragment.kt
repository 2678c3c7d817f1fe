/*
 * Shows a month calendar where each day is coloured by menstrual-cycle stage, marked for the VIP
 * pregnancy range and labelled with the tags recorded for it, plus a row of tag toggles for the
 * selected day. In onCreate the user data, tag list and selected date are loaded. In onViewCreated
 * the calendar is set up and observers are attached. Every change of month, data, tags, skin or
 * VIP status clears or rebuilds the schemes for the visible month through updateDayStates, which
 * asks resolveDayState for each day. Tag edits are gated on VIP status and persisted through
 * UserData, and CalendarInterceptor limits which days can be selected.
 */
package com.torritor.period.main.calendar

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.torritor.period.R
import com.torritor.period.data.PeriodTagData
import com.torritor.period.data.UserData
import com.torritor.period.setting.SettingActivity
import com.torritor.period.tag.PeriodTagItemView

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

import unnamed.BaseFragment
import unnamed.CalendarHost
import unnamed.CalendarIds
import unnamed.CycleCalculator
import unnamed.CycleStage
import unnamed.DisplayUtils
import unnamed.DrawableLoader
import unnamed.FragmentCalendarBinding
import unnamed.SkinManager
import unnamed.StringLookup
import unnamed.ThemeResources
import unnamed.VipListener
import unnamed.VipManager
import unnamed.VipPromptDialog

/**
 * Implements VipListener so that VIP status changes redraw the end icon and the day schemes. The
 * listener is registered in onViewCreated and removed in onDestroyView.
 */
class CalendarFragment : BaseFragment(), VipListener {

    /**
     * Holds the latest user data from onCreate or the LiveData observer. resolveDayState and the
     * tag callbacks read it.
     */
    private lateinit var userData: UserData
    /**
     * Holds the full tag list in display order. Only the first tagViews.size entries get a toggle
     * in refreshTags.
     */
    private lateinit var periodTags: List<String>
    /**
     * The month being shown, or null until setupCalendar runs. Redraws triggered by observers and
     * listeners use it to know which month to rebuild.
     */
    private var currentMonth: YearMonth? = null
    /**
     * The day whose tags the toggle row shows. It starts as today and changes only when an
     * available day is selected.
     */
    private lateinit var selectedDate: LocalDate
    /**
     * The five tag toggle views from the layout, filled in onCreateView and emptied in
     * onDestroyView.
     */
    private val tagViews = mutableListOf<PeriodTagItemView>()

    private var _binding: FragmentCalendarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Builds one day cell with three schemes. Index 0 carries the stage colour, the DayStyle
     * object and the stage name. Index 1 carries the pregnancy colour, which is 0 when the day is
     * unmarked. Index 2 carries a fixed colour and the joined tag text, which may be null.
     */
    private fun createDayItem(date: LocalDate, color: Int, style: DayStyle?, name: String, pregnantColor: Int, tagsText: String?): Calendar =
        Calendar().apply {
            setYear(date.year)
            setMonth(date.monthValue)
            setDay(date.dayOfMonth)
            addScheme(Calendar.Scheme(0, color, name).apply { setObj(style) })
            addScheme(1, pregnantColor, StringLookup.get(-137121105661473L))
            addScheme(2, Color.parseColor(StringLookup.get(-137155465399841L)), tagsText)
        }

    /**
     * Returns the cycle stage, the colour and the style for one date. There are three date ranges:
     * inside the current cycle, before its start (checked against history), and after its end
     * (projected forward).
     */
    private fun resolveDayState(data: UserData, date: LocalDate): Triple<CycleStage, Int, DayStyle?> {
        // Without a start date no day is marked. Kind NONE with color 0 and a null style means an
        // unmarked day everywhere in this method.
        val startDate = data.comeDay() ?: return Triple(CycleStage.NONE, 0, null)
        // The end is exclusive. A start of March 1 with totalCycle 28 gives March 29, so March 28
        // is the last day inside the current cycle.
        val cycleEnd = startDate.plusDays(data.totalCycle().toLong())

        if (date < cycleEnd) {
            // 当前周期结束之前

            // 当前周期内 → 按阶段计算
            if (date >= startDate) {
                // Follicular and luteal days share the secondary colour and differ only through
                // the DayStyle picked for the kind.
                val cycle = CycleCalculator(data.totalCycle(), data.periodCycle())
                return when (val kind = cycle.stageOf(date, startDate)) {

                    CycleStage.MENSTRUAL -> Triple(
                        kind, skinResources().primaryColor(), DayStyle.of(skinResources(), kind)
                    )
                    CycleStage.FOLLICULAR -> Triple(
                        kind, skinResources().secondaryColor(), DayStyle.of(skinResources(), kind)
                    )
                    CycleStage.OVULATION -> Triple(
                        kind, skinResources().tertiaryColor(), DayStyle.of(skinResources(), kind)
                    )
                    CycleStage.LUTEAL -> Triple(
                        kind, skinResources().secondaryColor(), DayStyle.of(skinResources(), kind)
                    )
                    CycleStage.NONE -> Triple(CycleStage.NONE, 0, null)
                }
            } else {
                // 周期开始之前 → 查找历史记录
                data.myHistory.forEach { period ->
                    val pStart = period.startDate() ?: return@forEach
                    val pEnd = period.endDate() ?: return@forEach
                    if (date >= pStart && date <= pEnd) {
                        return Triple(CycleStage.MENSTRUAL, skinResources().primaryColor(), DayStyle.of(skinResources(), CycleStage.MENSTRUAL))
                    }
                }
            }
        } else {
            // 当前周期结束之后：按周期长度推算
            val today = LocalDate.now()

            // 距离周期开始超过60天时只标记今天
            if (ChronoUnit.DAYS.between(startDate, today).toInt() > 60) {
                // The 60-day check measures from the start to today, not to the date being drawn,
                // so it blanks the whole projection at once.
                return if (date == today) {
                    Triple(CycleStage.NONE, Color.parseColor(StringLookup.get(-137361623830049L)), null)
                } else Triple(CycleStage.NONE, 0, null)
            }

            // Days past the end of the current cycle, folded into later cycles. With cycleLength
            // 28 and periodLength 5, a date 30 days past the end gives 30 % 28 = 2, below 5, so it
            // is drawn as a predicted period day. circleNum must be non-zero or the remainder
            // throws.
            val daysPastEnd = ChronoUnit.DAYS.between(cycleEnd, date).toInt()
            // The projection uses circleNum and periodNum, while the current cycle uses totalCycle
            // and periodCycle.
            val dayInCycle = daysPastEnd % data.circleNum

            if (dayInCycle < data.periodNum) {
                return Triple(CycleStage.MENSTRUAL, skinResources().primaryColor(), DayStyle.of(skinResources(), CycleStage.MENSTRUAL)) // 普通预测期

            } else if (date == today) {
                // Today is highlighted only when it is not already a predicted period day, because
                // the period branch returns first.
                return Triple(CycleStage.NONE, Color.parseColor(StringLookup.get(-137395983568417L)), null)
            }

            return Triple(CycleStage.NONE, 0, null)
        }

        // Reached for days before the start date that fall in no history range.
        return Triple(CycleStage.NONE, 0, null)
    }

    /**
     * A single instance is kept so the month title click can remove it and then install it again.
     */
    private val interceptor = CalendarInterceptor()

    private var listener : CalendarHost? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCalendarBinding.inflate(inflater)

        // The list is cleared first so that a recreated view does not leave stale toggles from the
        // previous binding in the list.
        tagViews.clear()
        tagViews += listOf(
                binding.tagItem1,
                binding.tagItem2,
                binding.tagItem3,
                binding.tagItem4,
                binding.tagItem5
        )

        return binding.root
    }

    override fun onDestroyView() {
        // The listener is removed before the binding is released, because onVipStatusChanged
        // writes to binding and would throw once it is null.
        VipManager.removeListener(this)
        tagViews.clear()
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The host reference lives from onAttach to onDestroy, so icon clicks after this point do
        // nothing.
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are attached, so currentMonth is set when their first delivery
        // redraws the month.
        setupCalendar()
        // 监听用户数据变化，刷新日历和标签
        UserData.liveData().observe(viewLifecycleOwner) { data ->
            if (userData != data) {
                userData = data
                // Existing schemes are cleared before the rebuild so that days no longer marked
                // under the new data lose their old marks.
                binding.calendarView.clearSchemeDate()
                currentMonth?.let { updateDayStates(it) }
                refreshTags(periodTags, selectedDate, data.periodTagArr)
            }
        }

        // 监听标签列表变化，刷新标签显示
        PeriodTagData.allTagsLiveData().observe(viewLifecycleOwner) { tags ->
            periodTags = tags
            // Unlike the user-data observer, this one redraws on every delivery without comparing
            // lists.
            binding.calendarView.clearSchemeDate()
            currentMonth?.let { updateDayStates(it) }
            refreshTags(tags, selectedDate, userData.periodTagArr)
        }

        // The VIP icon replaces the skin's next icon only for non-VIP users when VipManager allows
        // the icon. The same check is repeated in onSkinChanged and onVipStatusChanged.
        if (!VipManager.isVip() && VipManager.shouldShowVipIcon())
            binding.endIcon.setImageResource(R.drawable.ic_vip)
        else
            binding.endIcon.setImageResource( SkinManager.currentSkin().nextIcon() )

        binding.startIcon.setOnClickListener {
            listener?.onStartIconClick()
        }

        binding.endIcon.setOnClickListener {
            listener?.onEndIconClick()
        }

        // 注册会员状态监听
        VipManager.addListener(this)
    }

    override fun onSkinChanged(skin: ThemeResources) {
        super.onSkinChanged(skin)
        binding.titleText.setTextColor(skin.titleColor())
        binding.startIcon.setImageResource(skin.previousIcon())
        if (!VipManager.isVip() && VipManager.shouldShowVipIcon())
            binding.endIcon.setImageResource(R.drawable.ic_vip)
        else
            binding.endIcon.setImageResource(skin.nextIcon() )

        // 皮肤没有图例图标时改用纯色圆形
        if (skin.primaryLegendIcon() == 0 || skin.secondaryLegendIcon() == 0 || skin.tertiaryLegendIcon() == 0) {
            binding.filledLegendIcon.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(skin.primaryColor())
            })
            binding.outlinedLegendIcon.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The outlined legend uses a 2dp ring in the primary colour, converted to pixels
                // for the current display density.
                setStroke(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2f,
                        DisplayUtils.displayMetrics()
                    ).toInt(),
                    skin.primaryColor()
                )
            })
            binding.primaryLegendIcon.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(skin.primaryColor())
            })
            binding.secondaryLegendIcon.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(skin.secondaryColor())
            })
            binding.tertiaryLegendIcon.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(skin.tertiaryColor())
            })
        } else {
            binding.filledLegendIcon.setImageResource(skin.primaryLegendIcon())
            binding.outlinedLegendIcon.setImageDrawable(
                    DrawableLoader.load(
                        requireContext(),
                        skin.primaryLegendIcon()
                    )?.mutate()?.apply {
                    // An alpha of 0x66 is 102 of 255, about 40 percent opacity. mutate() keeps
                    // this alpha from reaching other users of the same drawable.
                    alpha = 0x66
                }
            )
            binding.primaryLegendIcon.setImageResource(skin.primaryLegendIcon())
            binding.secondaryLegendIcon.setImageResource(skin.secondaryLegendIcon())
            binding.tertiaryLegendIcon.setImageResource(skin.tertiaryLegendIcon())
        }
        // Day colours and styles come from the skin, so the visible month is rebuilt here.
        currentMonth?.let { updateDayStates(it) }
    }

    override fun onVipStatusChanged(isVip: Boolean) {
        if (!VipManager.isVip() && VipManager.shouldShowVipIcon())
            binding.endIcon.setImageResource(R.drawable.ic_vip)
        else
            binding.endIcon.setImageResource( SkinManager.currentSkin().nextIcon() )
        // VIP status controls the pregnancy colour in updateDayStates, so the visible month is
        // redrawn.
        currentMonth?.let { updateDayStates(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context must implement CalendarHost. Otherwise the cast throws
        // ClassCastException on attach.
        listener = context as CalendarHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit fields are filled here, before onViewCreated and the observers read them.
        userData = UserData.current()
        selectedDate = LocalDate.now()
        periodTags = PeriodTagData.allTags()
    }

    private fun setupCalendar() {
        val currentYearMonth = YearMonth.now()
        // The month label pattern comes from StringLookup, while the title pattern comes from a
        // string resource.
        val monthFormatter = DateTimeFormatter.ofPattern(StringLookup.get(-136287882006049L))
        val yearFormatter = DateTimeFormatter.ofPattern(getString(R.string.calendar_title_pattern))

        // Adjusts the calendar library's internal divider and content views by id. Both casts
        // assume their parent is a FrameLayout and throw otherwise.
        binding.calendarView.findViewById<View>(CalendarIds.divider).apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                height = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1.5f,
                        DisplayUtils.displayMetrics()
                ).toInt()
            }
        }

        binding.calendarView.findViewById<View>(CalendarIds.content).apply {
            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        49.5f,
                        DisplayUtils.displayMetrics()
                ).toInt()
            }
        }

        // currentYearMonth is captured once here, so the past, current and future markers compare
        // against the month when the view was set up.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            onMonthChanged(currentYearMonth, monthFormatter, yearFormatter, year, month)
        }

        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Only available days change the selection and refresh the tag row.
                if (calendar.isAvailable()) {
                    selectedDate = LocalDate.of(calendar.getYear(), calendar.getMonth(), calendar.getDay())
                    refreshTags(periodTags, selectedDate, userData.periodTagArr)
                }
            }

            override fun onCalendarOutOfRange(calendar: Calendar) {

            }
        })

        binding.calendarView.setOnCalendarInterceptListener(interceptor)

        // The opening month is drawn directly here rather than through the month change listener.
        currentMonth = currentYearMonth
        updateMonthHeader(currentYearMonth, monthFormatter, yearFormatter, currentYearMonth)
        updateDayStates(currentYearMonth)

        binding.previousMonthButton.setOnClickListener {
            binding.calendarView.scrollToPre(true)
        }

        // 临时取消拦截，避免拦截器挡住跳转
        binding.monthTitle.setOnClickListener {
            binding.calendarView.setOnCalendarInterceptListener(null)
            binding.calendarView.scrollToCurrent(true)
            binding.calendarView.setOnCalendarInterceptListener(interceptor)
        }

        binding.nextMonthButton.setOnClickListener {
            binding.calendarView.scrollToNext(true)
        }
    }

    /**
     * Records the new month before the redraw, so later refreshes rebuild this month.
     */
    private fun onMonthChanged(currentYearMonth: YearMonth, monthFormatter: DateTimeFormatter, yearFormatter: DateTimeFormatter, year: Int, month: Int) {
        val targetYearMonth = YearMonth.of(year, month)
        currentMonth = targetYearMonth
        updateMonthHeader(currentYearMonth, monthFormatter, yearFormatter, targetYearMonth)
        updateDayStates(targetYearMonth)
    }

    private fun updateMonthHeader(
        currentYearMonth: YearMonth,
        monthFormatter: DateTimeFormatter,
        yearFormatter: DateTimeFormatter,
        targetYearMonth: YearMonth
    ) {
        // With a setup month of May, a target of April shows the past marker, June shows the
        // future marker, and May shows the current marker.
        when {
            targetYearMonth < currentYearMonth -> {
                binding.pastMonthMarker.visibility = View.VISIBLE
                binding.currentMonthMarker.visibility = View.GONE
                binding.futureMonthMarker.visibility = View.GONE
            }
            targetYearMonth > currentYearMonth -> {
                binding.pastMonthMarker.visibility = View.GONE
                binding.currentMonthMarker.visibility = View.GONE
                binding.futureMonthMarker.visibility = View.VISIBLE
            }
            else -> {
                binding.pastMonthMarker.visibility = View.GONE
                binding.currentMonthMarker.visibility = View.VISIBLE
                binding.futureMonthMarker.visibility = View.GONE
            }
        }

        // The side labels name the neighbouring months. For a target of January they show December
        // of the previous year and February.
        binding.previousMonthText.text = monthFormatter.format(targetYearMonth.minusMonths(1))
        binding.nextMonthText.text = monthFormatter.format(targetYearMonth.plusMonths(1))
        binding.monthTitle.text = yearFormatter.format(targetYearMonth)
    }

    /**
     * The prompt's confirm callback opens SettingActivity. The dialog is shown on the parent
     * fragment manager.
     */
    private fun showVipDialog() {
        VipPromptDialog.newInstance {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }.show(parentFragmentManager, StringLookup.get(-137430343306785L))
    }

    /**
     * Rebuilds the scheme for every day of the given month. It adds schemes without clearing them,
     * so callers that need old marks removed call clearSchemeDate first.
     */
    private fun updateDayStates(yearMonth: YearMonth) {
        val daysInMonth = yearMonth.lengthOfMonth()
        // The full tag list is read here rather than from periodTags, and it sets the order in
        // which a day's tags are joined.
        val allPeriodTags = PeriodTagData.allTags()
        (1..daysInMonth).forEach { day ->
            val date = yearMonth.atDay(day)
            val (dayKind, dayColor, dayStyle) = resolveDayState(
                userData,
                date
            )
            val recordTags = userData.periodTagArr.find { data ->
                data.date() == date
            }?.tags() ?: emptyList()
            // Keeps only recorded tags that still exist, in the order of the full list. Recorded
            // {B, A} against the list [A, B, C] gives A then B.
            val targetTags = mutableListOf<String>()
            allPeriodTags.forEach { tag ->
                if (recordTags.contains(tag)) {
                    targetTags.add(tag)
                }
            }
            val tagsText = if (targetTags.isEmpty()) null else targetTags.joinToString(StringLookup.get(-137275724484129L))
            // The pregnancy colour needs VIP and a date from recordStartDate to today, both ends
            // included. A null start collapses the range to today alone.
            val pregnantColor = if (VipManager.isVip() && date >= (userData.recordStartDate() ?: LocalDate.now())
                    && date <= LocalDate.now()) Color.parseColor(StringLookup.get(-137327264091681L)) else 0

            binding.calendarView.addSchemeDate(
                    createDayItem(
                            date,
                            dayColor,
                            dayStyle,
                            dayKind.name,
                            pregnantColor,
                            tagsText
                    )
            )
        }
    }

    /**
     * 刷新标签显示
     */
    private fun refreshTags(tags: List<String>, date: LocalDate, records: List<PeriodTagData>) {
        // Null when the date has no record, in which case every toggle starts unselected.
        val selectedTags = records.find { data ->
            data.date() == date
        }?.tags()

        // All toggles are hidden first. Then only as many as there are tags, up to tagViews.size,
        // are shown again.
        tagViews.forEach { view ->
            view.setVisibility(View.GONE)
        }

        val tagCount = tagViews.size

        tags.forEachIndexed { index, item ->
            if (index <= tagCount - 1) {
                tagViews[index].setVisibility(View.VISIBLE)
                tagViews[index].bind(
                        item,
                        selectedTags?.contains(item) ?: false,
                        { periodTag, selected ->
                                val tag = periodTag ?: return@bind false
                                if (!VipManager.isVip())
                                {
                                    showVipDialog()
                                    return@bind false
                                }

                                // Builds the new list from selectedTags as captured when bind ran,
                                // then removes the tag if it was selected or adds it if it was
                                // not.
                                val selectedTagList = ArrayList<String>()
                                selectedTags?.let {
                                    selectedTagList.addAll(it)
                                }
                                if (selected) {
                                    selectedTagList.remove(tag)
                                } else {
                                    selectedTagList.add(tag)
                                }

                                // Saves the updated tags for the captured date.
                                userData.updateTags(date, selectedTagList).save()
                                return@bind true
                            })
            }
        }
    }

    /**
     * Blocks every selection for non-VIP users and days after today for VIP users.
     */
    private class CalendarInterceptor() : CalendarView.OnCalendarInterceptListener {
        override fun onCalendarIntercept(calendar: Calendar): Boolean {
            val isVip = VipManager.isVip()
            if (!isVip) return true

            // Days that are not available are never intercepted.
            return if (calendar.isAvailable()) {
                val date = LocalDate.of(calendar.getYear(), calendar.getMonth(), calendar.getDay())
                date > LocalDate.now()
            } else {
                false
            }
        }

        /**
         * Intercepted clicks are ignored, so a blocked day does nothing when tapped.
         */
        override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {

        }
    }
}
