package unnamed

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.torritor.period.R
import com.torritor.period.data.UserData
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Dialog that lets the user pick a period date.
 *
 * @see DatePickerBinding
 */
class PeriodDateFragment : BaseFragment() {

    private val dates = arrayListOf<LocalDate>()
    private var mode = PeriodMode.RECORD
    private var selectedDate: LocalDate? = null
    private var callback: DateCallback? = null

    private var _binding: DatePickerBinding? = null
    /**
     * Valid only after onCreateView sets _binding; any earlier access throws.
     */
    private val binding: DatePickerBinding
        get() = _binding!!

    private fun formatDateLabels(dateList: List<LocalDate>): Array<String> {
        val pattern = getString(R.string.date_label_pattern)
        // The first locale of the configuration is the one used for formatting.
        val locale = resources.configuration.locales[0]
        val formatter = DateTimeFormatter.ofPattern(pattern, locale)

        val formatted = ArrayList<String>()
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)
        for (date in dateList) {
            // Today and yesterday get fixed labels instead of the formatted pattern.
            if (date == today) {
                formatted.add(getString(R.string.today))
                continue
            }
            if (date == yesterday) {
                formatted.add(getString(R.string.yesterday))
                continue
            }
            formatted.add(formatter.format(date))
        }
        return formatted.toTypedArray()
    }

    /**
     * A null or unlisted date selects the last, newest entry; on an empty list this gives -1.
     */
    private fun List<LocalDate>.indexOfDate(date: LocalDate?): Int {
        return indexOf(date).let {
            if (it == -1) lastIndex else it
        }
    }

    /**
     * Throws if the argument is missing or is not a LocalDate.
     */
    private val startDate: LocalDate
        get() = arguments?.getSerializable(xt.a(-151019619831329L)) as? LocalDate
            ?: throw RuntimeException(xt.a(-151539310874145L))

    private fun populateDates() {
        val now = LocalDate.now()
        val days = ChronoUnit.DAYS.between(startDate, now).toInt()

        // Keep only the days up to today whose offset from startDate lies in the allowed range
        dates.clear()
        // Gaps count down to 0, so dates fill oldest first and end with today. If startDate is after
        // today, days is negative and the loop never runs.
        for (gap in days downTo 0) {
            val date = now.minusDays(gap.toLong())
            // Offset from startDate: if startDate was 3 days ago, gaps 3..0 give offsets 0..3, and
            // each is kept only if the settings range contains it.
            val diff = ChronoUnit.DAYS.between(startDate, date).toInt()
            if (diff in UserData.settings()) {
                dates.add(date)
            }
        }

        val displayedValues = formatDateLabels(dates)
        binding.picker.minValue = 0
        // The picker holds at least one value, so an empty list shows one blank entry
        binding.picker.maxValue = displayedValues.lastIndex.coerceAtLeast(0)
        binding.picker.displayedValues = displayedValues.ifEmpty { arrayOf("") }
        binding.picker.value = dates.indexOfDate(selectedDate)
        binding.picker.wrapSelectorWheel = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DatePickerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = arguments?.getSerializable(xt.a(-151135583948321L)) as? ViewState ?: ViewState.NONE
        when (state) {
            ViewState.NONE -> {
                binding.datePanel.visibility = View.GONE
                binding.hintPanel.visibility = View.GONE
            }
            ViewState.FROM_BUTTON -> {
                binding.datePanel.visibility = View.GONE
                binding.hintPanel.visibility = View.VISIBLE
            }
            ViewState.FROM_STATUS -> {
                binding.datePanel.visibility = View.GONE
                binding.hintPanel.visibility = View.VISIBLE
                val params: LinearLayout.LayoutParams = binding.hintPanel.layoutParams
                        as LinearLayout.LayoutParams
                params.gravity = Gravity.END
                // 16dp is converted to pixels with the current display metrics.
                params.marginEnd = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16f,
                    DisplayUtils.displayMetrics()
                ).toInt()
                binding.hintPanel.layoutParams = params
            }
            ViewState.FROM_CIRCLE -> {
                binding.datePanel.visibility = View.VISIBLE
                binding.hintPanel.visibility = View.GONE
            }
        }

        binding.cancelButton.setImageDrawable(skinResources().cancelIcon)
        binding.cancelButton.setOnClickListener(::onCancelClick)
        binding.confirmButton.setImageDrawable(skinResources().confirmIcon)
        binding.confirmButton.setOnClickListener(::onConfirmClick)

        when (mode) {
            PeriodMode.RECORD -> {
                binding.actionButton.text = getString(R.string.period_end_label)
            }
            PeriodMode.EDIT_SINGLE -> {
                binding.actionButton.text = getString(R.string.period_end_label)
            }
            // Only this mode gives actionButton a click listener.
            PeriodMode.EDIT_BOTH -> {
                binding.actionButton.text = getString(R.string.period_clear_label)
                binding.actionButton.setOnClickListener(::onResetClick)
            }
        }

        populateDates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mode and selected date are read here so onViewCreated can use them when it runs later.
        this.mode = arguments?.get(xt.a(-150980965125665L)) as? PeriodMode ?: PeriodMode.RECORD
        this.selectedDate = arguments?.get(xt.a(-151058274536993L)) as? LocalDate
    }

    override fun onStart() {
        super.onStart()
        placeDialog(arguments?.getInt(xt.a(-151088339308065L)) ?: Gravity.CENTER, arguments?.getInt(xt.a(-151122699046433L)) ?: 0)
    }

    private fun onCancelClick(view: View) = dismiss()

    /**
     * The picker value counts days from the first listed date: with a first date D and value 2,
     * the saved end is D plus 2 days.
     */
    private fun onConfirmClick(view: View) {
        val value = binding.picker.value
        // With no selectable dates nothing is saved and the callback is not called, but the dialog
        // still closes.
        if (dates.isNotEmpty()) {
            val date = dates[0]
            val selected = date.plusDays(value.toLong())
            UserData.current()
                .endOn(selected)
                .save()

            callback?.onDateChanged()
        }
        dismiss()
    }

    private fun onResetClick(view: View) {
        UserData.current()
            .clearPeriod()
            .save()
        dismiss()
    }

    companion object {

        /**
         * Static builder for dialog content.
         *
         * @param mode which kind of period date is picked
         * @param start base date from which the selectable days are counted
         * @param end initially selected date
         * @param gravity optional layout gravity of the dialog
         * @param yOffset vertical offset
         * @param viewState define which fields should be displayed
         */
        fun create(
            mode: PeriodMode,
            start: LocalDate,
            end: LocalDate?,
            gravity: Alignment = Alignment.CENTER,
            yOffset: Int = 0,
            viewState: ViewState = ViewState.NONE,
            callback: DateCallback? = null,
        ): PeriodDateFragment {
            // TOP and BOTTOM are also centered horizontally.
            val layoutGravity = when (gravity) {
                Alignment.ANCHOR_VIEW -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                Alignment.FIXED_OFFSET -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                Alignment.CENTER -> Gravity.CENTER
            }

            val fragment = PeriodDateFragment()
            // The callback is held only in this field and is not put into the arguments bundle.
            fragment.callback = callback
            fragment.arguments = bundleOf(
                xt.a(-150980965125665L) to mode,
                xt.a(-151019619831329L) to start,
                xt.a(-151058274536993L) to end,
                xt.a(-151088339308065L) to layoutGravity,
                xt.a(-151122699046433L) to yOffset,
                xt.a(-151135583948321L) to viewState,
            )
            return fragment
        }
    }
}
