/*
 * Flattens the unit settings in the inherited items list into one row per option and shows each
 * row as a radio button. submit replaces the settings and the tap handler together, then redraws
 * every row. A tap hands the option's unit to that handler and redraws again. Each row's checked
 * state is read from UnitPreferences when it is bound, not kept in the button.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import preferences.UnitPreferences
import units.UnitsAdapter
import unitsettings.UnitSetting

/**
 * The units screen's list: for each setting one row per unit, the stored one checked. A tap checks
 * the row and hands its unit to the handler given to [submit].
 */
class UnitOptionAdapter : UnitsAdapter<UnitOptionAdapter.OptionViewHolder>() {

    /**
     * Recomputed from items through rowsOf on every access. Each entry pairs a setting with an
     * index into that setting's options, and getItemCount and onBindViewHolder both read it.
     */
    private val rows get() = rowsOf(items)
    private var onSelect: (Enum<*>) -> Unit = {}

    fun submit(settings: List<UnitSetting>, onSelect: (Enum<*>) -> Unit) {
        items.clear()
        items.addAll(settings)
        this.onSelect = onSelect
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_unit_option, parent, false) as RadioButton
    )

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val (setting, index) = rows[position]
        val option = setting.options[index]
        holder.button.setText(option.nameRes)
        // Compares the option's unit with the stored choice, so the stored choice is what decides
        // the check mark after a tap's redraw.
        holder.button.isChecked = option.unit == selected(setting)
        // Set again on every bind because holders are recycled; a listener left from an earlier
        // bind would report another row's unit.
        holder.button.setOnClickListener {
            onSelect(option.unit)
            notifyDataSetChanged()
        }
    }

    /**
     * Distance is the only branch, so any further UnitSetting subtype needs its own branch here
     * for this when expression to stay exhaustive.
     */
    private fun selected(setting: UnitSetting): Enum<*> = when (setting) {
        is UnitSetting.Distance -> UnitPreferences.unitDistance
    }

    class OptionViewHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)
}
