package filteroptions

import nu.veldezo.event_core.data.model.FilterOption
import pf.FilterOptionFragment

/** The choices of a filter row's own options screen; a choice is selected by its id. */
open class FilterOptionsFragment : FilterOptionFragment() {
    override fun onOptionClicked(option: FilterOption) = viewModel.select(option.id, null)

    companion object {
        fun newInstance(filterOption: FilterOption) = FilterOptionsFragment().apply { arguments = FilterOptionFragment.arguments(filterOption) }
    }
}

/** The same screen under the name ParticipantClickListener uses. */
class FilterOptionsSheet : FilterOptionsFragment()
