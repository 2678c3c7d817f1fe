/*
 * Builds a wheel picker of selectable days from the arguments bundle that create fills. Confirm
 * saves the chosen day through UserData and then tells the callback. The callback lives in a field
 * rather than in the bundle. The view binding exists only between onCreateView and onDestroyView.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.torritor.period.R
import com.torritor.period.data.UserData
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Dialog that records or moves a period's start: one of the last 60 days after [create]'s earliest date
 * (the start a new period follows, or the previous period's start when editing), preset to the given day
 * or today. RECORD adds a new period, the edit modes move the current period's start.
 */
class DateEditFragment : BaseFragment() {
    /**
     * Index-aligned with the picker's displayed values, so picker.value indexes this list
     * directly.
     */
    private val dates = arrayListOf<LocalDate>()
    private var binding: DatePickerBinding? = null
    private var callback: DateCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DatePickerBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val binding = binding!!
        val mode = args.getSerializable(MODE) as PeriodMode
        val state = args.getSerializable(STATE) as ViewState
        // NONE shows neither panel.
        binding.hintPanel.visibility = if (state == ViewState.FROM_BUTTON || state == ViewState.FROM_STATUS) View.VISIBLE else View.GONE
        binding.datePanel.visibility = if (state == ViewState.FROM_CIRCLE) View.VISIBLE else View.GONE
        binding.actionButton.text = getString(R.string.period_start_label)

        val earliest = args.getSerializable(EARLIEST) as LocalDate?
        val today = LocalDate.now()
        dates.clear()
        // Oldest first, so today is last. With earliest = today minus 3, the strict date >
        // earliest test keeps only today-2, today-1 and today.
        for (gap in 59 downTo 0) {
            val date = today.minusDays(gap.toLong())
            if (earliest == null || date > earliest) dates.add(date)
        }
        val formatter = DateTimeFormatter.ofPattern(getString(R.string.date_label_pattern), resources.configuration.locales[0])
        val labels = dates.map {
            when (it) {
                today -> getString(R.string.today)
                today.minusDays(1) -> getString(R.string.yesterday)
                else -> formatter.format(it)
            }
        }
        binding.picker.minValue = 0
        // The picker holds at least one value, so an empty list shows one blank entry
        binding.picker.maxValue = labels.lastIndex.coerceAtLeast(0)
        binding.picker.displayedValues = labels.ifEmpty { listOf("") }.toTypedArray()
        // When selected is null or not listed, indexOf gives -1 and the wheel falls back to the
        // last entry, today when it is listed.
        binding.picker.value = dates.indexOf(args.getSerializable(SELECTED) as LocalDate?).let { if (it == -1) dates.lastIndex else it }
        binding.picker.wrapSelectorWheel = false

        binding.cancelButton.setImageDrawable(skinResources().cancelIcon)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setImageDrawable(skinResources().confirmIcon)
        binding.confirmButton.setOnClickListener {
            // An empty list has nothing to save, so the button only dismisses.
            if (dates.isNotEmpty()) {
                val date = dates[binding.picker.value]
                val data = UserData.current()
                (if (mode == PeriodMode.RECORD) data.recordStart(date) else data.startOn(date)).save()
                callback?.onDateChanged()
            }
            dismiss()
        }
    }

    /**
     * Placed in onStart because the dialog window exists by then. placeDialog returns without
     * doing anything when there is no dialog.
     */
    override fun onStart() {
        super.onStart()
        placeDialog(requireArguments().getInt(GRAVITY), requireArguments().getInt(Y_OFFSET))
    }

    /**
     * Drops the view reference once the view is gone. The binding!! uses above rely on running
     * only while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val MODE = "mode"
        private const val EARLIEST = "earliest"
        private const val SELECTED = "selected"
        private const val GRAVITY = "gravity"
        private const val Y_OFFSET = "yOffset"
        private const val STATE = "viewState"

        fun create(
            mode: PeriodMode,
            earliest: LocalDate?,
            selected: LocalDate?,
            gravity: Alignment = Alignment.CENTER,
            yOffset: Int = 0,
            viewState: ViewState = ViewState.NONE,
            callback: DateCallback? = null,
        ): DateEditFragment = DateEditFragment().apply {
            // A fragment the system recreates from saved state comes back without this field. The
            // ?. call on confirm then skips the notification.
            this.callback = callback
            arguments = bundleOf(
                MODE to mode, EARLIEST to earliest, SELECTED to selected, GRAVITY to gravityOf(gravity),
                Y_OFFSET to yOffset, STATE to viewState,
            )
        }

        /**
         * With TOP or BOTTOM gravity, the window's y offset counts from that edge. With CENTER, it
         * shifts from the middle.
         */
        private fun gravityOf(alignment: Alignment) = when (alignment) {
            Alignment.ANCHOR_VIEW -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            Alignment.FIXED_OFFSET -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            Alignment.CENTER -> Gravity.CENTER
        }
    }
}
