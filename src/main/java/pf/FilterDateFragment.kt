/*
 * Lets a filter row take a date. The bottom sheet shows one tappable label, and the tap opens a
 * DatePickerDialog. FilterDateListener formats the chosen day, posts it with the row's key as a
 * fragment result, and then dismisses the sheet. The row's key and title travel in the arguments
 * set by newInstance, and they are rebuilt into a FilterOption on each read.
 */
package pf

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R
import java.util.Calendar
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType

/**
 * The date screen of a filter row: a tap opens a date picker on today, and the day picked
 * (yyyy-MM-dd) becomes the row's value, sent back as FilterOptionFragment.REQUEST_FILTER_VALUE.
 */
class FilterDateFragment : BottomSheetDialogFragment() {

    /**
     * Wraps the label view so that showPicker can reach a context; it is set in onCreateView, so
     * calling showPicker before that throws.
     */
    lateinit var binding: ViewBinding

    val filterOption: FilterOption
        get() = requireArguments().let {
            // The key must be in the arguments, since the !! throws without it; a missing title
            // becomes an empty string.
            FilterOption(key = it.getString(ARG_KEY)!!, title = it.getString(ARG_TITLE).orEmpty(), type = FilterType.DATE_PICKER)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pick = TextView(inflater.context).apply {
            setText(R.string.filter_date_pick)
            // The padding is in raw pixels, not dp.
            setPadding(48, 32, 48, 32)
            setOnClickListener { showPicker() }
        }
        binding = ViewBinding { pick }
        return pick
    }

    fun showPicker() {
        val today = Calendar.getInstance()
        DatePickerDialog(
            binding.root.context, FilterDateListener(this, filterOption),
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
        ).show()
    }

    companion object {
        private const val ARG_KEY = "filterKey"
        private const val ARG_TITLE = "title"

        fun newInstance(filterOption: FilterOption) = FilterDateFragment().apply {
            arguments = bundleOf(ARG_KEY to filterOption.key, ARG_TITLE to filterOption.title)
        }
    }
}

/** Sends the day picked as the value of [filterOption]'s row (the picker's month is zero-based) and closes the screen. */
class FilterDateListener(private val fragment: FilterDateFragment, private val filterOption: FilterOption) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Each part is zero-padded to four, two and two digits: month 0 and day 9 give -01-09 at
        // the end.
        val day = "%04d-%02d-%02d".format(year, month + 1, dayOfMonth)
        fragment.setFragmentResult(
            FilterOptionFragment.REQUEST_FILTER_VALUE,
            bundleOf(FilterOptionFragment.KEY_FILTER to filterOption.key, FilterOptionFragment.KEY_VALUE to day),
        )
        fragment.dismiss()
    }
}
