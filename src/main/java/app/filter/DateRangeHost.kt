package app.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import nu.veldezo.event_core.databinding.ItemFilterDateBinding
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/**
 * The date row of the filter sheet: a tap on its content opens the date-range picker, and the
 * confirmed range goes to [onRangeSelected] (DateRangeSelectionListener).
 */
class DateRangeHost(
    @JvmField val binding: ItemFilterDateBinding,
    fragmentManager: FragmentManager,
    @JvmField val onRangeSelected: (DateRange) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /** Told the row's filter key each time the date content is opened or closed. */
    @JvmField
    var callback: (EventFilterKey) -> Unit = {}
    /** Set to null by the row's clear button (app.ui.ClickHandler 2): the row's value is cleared. */
    @JvmField
    val clearLive = MutableLiveData<DateRange?>()

    init {
        binding.dateContent.setOnClickListener {
            val picker = MaterialDatePicker.Builder.dateRangePicker().build()
            picker.addOnPositiveButtonClickListener(DateRangeSelectionListener(this))
            picker.show(fragmentManager, null)
        }
    }

    companion object {
        fun create(parent: ViewGroup, fragmentManager: FragmentManager, onRangeSelected: (DateRange) -> Unit) =
            DateRangeHost(ItemFilterDateBinding.inflate(LayoutInflater.from(parent.context), parent, false), fragmentManager, onRangeSelected)
    }
}
