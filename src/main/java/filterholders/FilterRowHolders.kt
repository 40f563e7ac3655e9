/*
 * Builds the filter screen's rows, one holder for each kind of value. Each holder adds its control
 * under the title that FilterViewHolder gives the row. bind copies item.filterValue into the
 * control. User changes come back as onValueChanged(filter key, value string); the picker rows
 * send theirs through the dialog that FilterViewHolder.open shows. Setting a control in bind can
 * fire its listener, so each listener either compares the new value with the bound one or checks
 * fromUser, and binding never reports a change. The listeners read item, which is lateinit and set
 * by super.bind.
 */
package filterholders

import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import filterholders.FilterViewHolder.Companion.add
import filterholders.FilterViewHolder.Companion.row
import nu.veldezo.event_core.data.model.FilterScreenType
import pf.FilterDateFragment
import pf.FilterOptionFragment
import zalvezo.FilterItemData

/** A free text value. */
class TextInputViewHolder private constructor(parent: ViewGroup, onValueChanged: (String, String) -> Unit) :
    FilterViewHolder(row(parent)) {
    private val input = row.add(EditText(row.context))

    init {
        // setText in bind fires this, but super.bind has already stored the new item, so the text
        // equals its value and nothing is reported; a null value counts as empty text.
        input.doAfterTextChanged { text ->
            if (text.toString() != item.filterValue.orEmpty()) onValueChanged(item.filterOption.key, text.toString())
        }
    }

    override fun bind(item: FilterItemData) {
        super.bind(item)
        input.hint = item.filterOption.hint
        // The text is replaced only when it differs, so text that already matches keeps its cursor
        // and does not fire the listener again.
        if (input.text.toString() != item.filterValue.orEmpty()) input.setText(item.filterValue)
    }

    companion object {
        /**
         * The constructors are private; create builds each row with a fresh layout from
         * row(parent).
         */
        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) = TextInputViewHolder(parent, onValueChanged)
    }
}

/** One of the option's choices: shows the chosen one's name (or the hint), a tap opens the list of choices. */
class TextPickerViewHolder private constructor(parent: ViewGroup, onValueChanged: (String, String) -> Unit) :
    FilterViewHolder(row(parent)) {
    val value = row.add(TextView(row.context))

    init {
        // The chosen value comes back through open's result listener, not through this row.
        row.setOnClickListener { open(FilterOptionFragment.newInstance(item.filterOption), onValueChanged) }
    }

    override fun bind(item: FilterItemData) {
        super.bind(item)
        // Shows the name of the choice whose key equals the value; with no options, no match or no
        // value, it shows the hint.
        value.text = item.filterOption.options?.firstOrNull { it.key == item.filterValue }?.name ?: item.filterOption.hint
    }

    companion object {
        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) = TextPickerViewHolder(parent, onValueChanged)
    }
}

/** On ("true") or off ("false"). */
class ToggleViewHolder private constructor(parent: ViewGroup, onValueChanged: (String, String) -> Unit) :
    FilterViewHolder(row(parent)) {
    val switch = row.add(SwitchCompat(row.context))

    init {
        // Reports only when the new state differs from the bound one, and any value but "true",
        // null included, reads as off; for example, with a value of "false", switching on reports
        // (key, "true").
        switch.setOnCheckedChangeListener { _, checked ->
            if (checked != (item.filterValue == "true")) onValueChanged(item.filterOption.key, checked.toString())
        }
    }

    override fun bind(item: FilterItemData) {
        super.bind(item)
        switch.isChecked = item.filterValue == "true"
    }

    companion object {
        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) = ToggleViewHolder(parent, onValueChanged)
    }
}

/** A whole number from startRange to endRange. */
class SliderViewHolder private constructor(parent: ViewGroup, onValueChanged: (String, String) -> Unit) :
    FilterViewHolder(row(parent)) {
    /**
     * A step of 1 keeps the value whole.
     */
    val slider = row.add(Slider(row.context)).apply { stepSize = 1f }

    init {
        // fromUser filters out the value that bind sets.
        slider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) onValueChanged(item.filterOption.key, value.toInt().toString())
        }
    }

    override fun bind(item: FilterItemData) {
        super.bind(item)
        // The value is parsed and clamped to this range, or else starts at from: on 0..100, "150"
        // gives 100 and "abc" gives 0.
        val (from, to) = item.range()
        slider.valueFrom = from
        slider.valueTo = to
        slider.value = item.filterValue?.toFloatOrNull()?.coerceIn(from, to) ?: from
    }

    companion object {
        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) = SliderViewHolder(parent, onValueChanged)
    }
}

/** A range of whole numbers within startRange..endRange, as "from-to"; without a value it spans the whole range. */
class RangeSliderViewHolder private constructor(parent: ViewGroup, onValueChanged: (String, String) -> Unit) :
    FilterViewHolder(row(parent)) {
    /**
     * A step of 1 keeps both ends whole.
     */
    val slider = row.add(RangeSlider(row.context)).apply { stepSize = 1f }

    init {
        // Reports both thumbs as "from-to" with fractions dropped, so 20.0 and 80.0 give "20-80".
        slider.addOnChangeListener { s, _, fromUser ->
            if (fromUser) onValueChanged(item.filterOption.key, "${s.values[0].toInt()}-${s.values[1].toInt()}")
        }
    }

    override fun bind(item: FilterItemData) {
        super.bind(item)
        val (from, to) = item.range()
        slider.valueFrom = from
        slider.valueTo = to
        val chosen = item.filterValue?.split('-')?.mapNotNull { it.toFloatOrNull()?.coerceIn(from, to) }
        // Needs exactly two numbers, and sorting puts the lower one first: on 0..100, "80-20"
        // becomes 20 and 80, while "5" or no value spans the whole range.
        slider.values = if (chosen?.size == 2) chosen.sorted() else listOf(from, to)
    }

    companion object {
        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) = RangeSliderViewHolder(parent, onValueChanged)
    }
}

/** A day: shows it (or the hint), a tap opens the date screen. */
class DatePickerViewHolder private constructor(parent: ViewGroup, onValueChanged: (String, String) -> Unit) :
    FilterViewHolder(row(parent)) {
    val value = row.add(TextView(row.context))

    init {
        // The day chosen on the date screen comes back through open's result listener.
        row.setOnClickListener { open(FilterDateFragment.newInstance(item.filterOption), onValueChanged) }
    }

    override fun bind(item: FilterItemData) {
        super.bind(item)
        // The value is shown as stored, without formatting.
        value.text = item.filterValue ?: item.filterOption.hint
    }

    companion object {
        fun create(parent: ViewGroup, onValueChanged: (String, String) -> Unit) = DatePickerViewHolder(parent, onValueChanged)
    }
}

/** A button that asks for the option's own screen: its choices if it has them, else a date. */
class ButtonViewHolder private constructor(parent: ViewGroup, onClick: (String, FilterScreenType) -> Unit) :
    FilterViewHolder(row(parent)) {
    init {
        row.setOnClickListener {
            // Any non-null options, even an empty list, choose OPTIONS; this row changes no value
            // itself, and its caller opens the screen.
            onClick(item.filterOption.key, if (item.filterOption.options != null) FilterScreenType.OPTIONS else FilterScreenType.DATE)
        }
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (String, FilterScreenType) -> Unit) = ButtonViewHolder(parent, onClick)
    }
}

/**
 * Turns the option's bounds into floats, and a null bound becomes 0; startRange 1.0 and endRange
 * 10.0 give (1f, 10f).
 */
private fun FilterItemData.range() = (filterOption.startRange ?: 0.0).toFloat() to (filterOption.endRange ?: 0.0).toFloat()
