/*
 * Shows filter items in a RecyclerView, with one kind of view holder for each filter type. The
 * option's FilterType ordinal serves as the view type, so getItemViewType and onCreateViewHolder
 * must agree on it. Value edits go straight to onValueChanged. Button taps instead go through
 * FilterScreenUpdateHandler, which finds the item's current value and passes it to
 * onFilterChanged.
 */
package zalvezo

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import filterholders.ButtonViewHolder
import filterholders.DatePickerViewHolder
import filterholders.FilterViewHolder
import filterholders.RangeSliderViewHolder
import filterholders.SliderViewHolder
import filterholders.TextInputViewHolder
import filterholders.TextPickerViewHolder
import filterholders.ToggleViewHolder
import nu.veldezo.event_core.data.model.FilterScreenType
import nu.veldezo.event_core.data.model.FilterType

class FilterItemAdapter(
    val onValueChanged: (String, String) -> Unit,
) :
    ListAdapter<FilterItemData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Receives the key, the current value and the target screen for each button tap that comes
     * through buttonClickHandler.
     */
    val onFilterChanged: (String, String?, FilterScreenType) -> Unit = FilterKeyScreenHandler

    val buttonClickHandler = FilterScreenUpdateHandler(this)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterItemData>() {
            override fun areItemsTheSame(oldItem: FilterItemData, newItem: FilterItemData): Boolean {
                // Items with the same filter option key count as the same row, so a changed value
                // updates that row instead of replacing it.
                return oldItem.filterOption.key == newItem.filterOption.key
            }

            override fun areContentsTheSame(oldItem: FilterItemData, newItem: FilterItemData): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a TOGGLE option yields TOGGLE.ordinal, which onCreateViewHolder maps back
        // to ToggleViewHolder.
        return getItem(position).filterOption.type.ordinal
    }

    /**
     * The cast expects every created holder to implement FilterViewHolder; any holder that does
     * not throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type with no branch falls back to a text picker.
        return when (viewType) {
            FilterType.TEXT_INPUT.ordinal -> TextInputViewHolder.create(parent, onValueChanged)

            FilterType.TEXT_PICKER.ordinal -> TextPickerViewHolder.create(parent, onValueChanged)
            FilterType.TOGGLE.ordinal -> ToggleViewHolder.create(parent, onValueChanged)

            FilterType.BUTTON.ordinal -> ButtonViewHolder.create(parent, buttonClickHandler)

            FilterType.SLIDER.ordinal -> SliderViewHolder.create(parent, onValueChanged)

            FilterType.RANGE_SLIDER.ordinal -> RangeSliderViewHolder.create(parent, onValueChanged)

            FilterType.DATE_PICKER.ordinal -> DatePickerViewHolder.create(parent, onValueChanged)

            else -> TextPickerViewHolder.create(parent, onValueChanged)
        }
    }
}
