package pf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nu.veldezo.event_core.data.model.FilterOption
import nu.veldezo.event_core.data.model.FilterType

/**
 * The choices of one filter row, as a list; choosing one sets the row's filter to it (by its name)
 * and closes the list. The value goes back as the fragment result [REQUEST_FILTER_VALUE].
 */
open class FilterOptionFragment : BottomSheetDialogFragment() {

    /** The key of the filter row that this list sets. */
    val filterKey: String get() = requireArguments().getString(ARG_KEY)!!

    /** One per choice: the value it sets as key, its label as title. */
    val options: List<FilterOption>
        get() {
            val args = requireArguments()
            val keys = args.getStringArray(ARG_OPTION_KEYS).orEmpty()
            val names = args.getStringArray(ARG_OPTION_NAMES).orEmpty()
            return keys.indices.map { FilterOption(key = keys[it], title = names[it], type = FilterType.TEXT_PICKER, position = it) }
        }

    @JvmField val viewModel = FilterOptionViewModel(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            options.forEach { option ->
                addView(TextView(context).apply {
                    text = option.name
                    setPadding(48, 32, 48, 32)
                    setOnClickListener { onOptionClicked(option) }
                })
            }
        }

    open fun onOptionClicked(option: FilterOption) = viewModel.setFilter(option.name, null)

    companion object {
        const val REQUEST_FILTER_VALUE = "request_filter_value"
        const val KEY_FILTER = "key_filter"
        const val KEY_VALUE = "key_value"
        private const val ARG_KEY = "filterKey"
        private const val ARG_OPTION_KEYS = "optionKeys"
        private const val ARG_OPTION_NAMES = "optionNames"

        fun arguments(filterOption: FilterOption) = bundleOf(
            ARG_KEY to filterOption.key,
            ARG_OPTION_KEYS to filterOption.options.orEmpty().map { it.key }.toTypedArray(),
            ARG_OPTION_NAMES to filterOption.options.orEmpty().map { it.name }.toTypedArray(),
        )

        fun newInstance(filterOption: FilterOption) = FilterOptionFragment().apply { arguments = arguments(filterOption) }
    }
}

/** Sets the filter row of [fragment] to one of its choices, and closes the list. */
class FilterOptionViewModel(private val fragment: FilterOptionFragment) {

    /** The choice named [name]; [value] is stored in place of its key when given. */
    fun setFilter(name: String, value: String?) = choose(fragment.options.first { it.name == name }, value)

    /** The choice with id [id]; [value] is stored in place of its key when given. */
    fun select(id: String, value: String?) = choose(fragment.options.first { it.id == id }, value)

    private fun choose(option: FilterOption, value: String?) {
        fragment.setFragmentResult(
            FilterOptionFragment.REQUEST_FILTER_VALUE,
            bundleOf(FilterOptionFragment.KEY_FILTER to fragment.filterKey, FilterOptionFragment.KEY_VALUE to (value ?: option.key)),
        )
        fragment.dismiss()
    }
}
