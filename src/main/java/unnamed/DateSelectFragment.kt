/*
 * Lets the user pick a date from the last 60 days on a number picker. On confirm it passes the
 * date to the activity-scoped PeriodViewModel, sets a boolean preference flag and notifies the
 * host through DateSelectListener. The binding exists only between onCreateView and onDestroyView,
 * and the listener only between onAttach and onDetach. Picker index 59 is today and index 0 is 59
 * days ago.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.torritor.period.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DateSelectFragment : BaseFragment() {

    private var _binding: FragmentDateSelectBinding? = null
    private val viewModel: PeriodViewModel by activityViewModels()

    private var listener: DateSelectListener? = null

    /**
     * Throws if it is read outside the view lifecycle, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    // Offers the last 60 days, with today as the last entry.
    private fun setupDayPicker() {
        val days = mutableListOf<String>()
        val today = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern(getString(R.string.v0), resources.configuration.locales.get(0))
        // i counts days back, so the list runs from oldest to newest. The two newest entries use
        // fixed string resources, and every other entry is a formatted date.
        for (i in 59 downTo 0) {
            when (i) {
                0 -> {
                    days.add(getString(R.string.x2))
                }
                1 -> {
                    days.add(getString(R.string.i3))
                }
                else -> {
                    days.add(formatter.format(today.minusDays(i.toLong())))
                }
            }
        }
        binding.pickerDays.apply {
            minValue = 0
            maxValue = days.size - 1
            displayedValues = days.toTypedArray()
            // Starts on the last entry, which is today.
            value = days.size - 1
            // With wrapping off, scrolling past the oldest day cannot jump to today.
            wrapSelectorWheel = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentDateSelectBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDayPicker()
        binding.btnConfirm.setOnClickListener {
            val baseDate = LocalDate.now()
            // A picker value v means 59 - v days before now, so value 57 gives the date two days
            // ago.
            val selectedDate = baseDate.minusDays((59 - binding.pickerDays.value).toLong())
            viewModel.selectDate(requireContext(), selectedDate)
            // The flag is written after selectDate and before the listener is told, so the host
            // sees it already set.
            PreferenceHolder.preferences.edit().putBoolean(EncodedStrings.decode(-5325739216417L), true).apply()
            listener?.onDateSelected()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host context implements
        // DateSelectListener.
        listener = context as DateSelectListener
    }
}
