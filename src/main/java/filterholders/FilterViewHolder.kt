package filterholders

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import pf.FilterOptionFragment
import zalvezo.FilterItemData

/**
 * A row of a filter screen: the option's title above the control that sets its value. The rows
 * are built in code; each kind adds its control in [create].
 */
abstract class FilterViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {

    val title = TextView(row.context).also { row.addView(it) }

    lateinit var item: FilterItemData

    open fun bind(item: FilterItemData) {
        this.item = item
        title.text = item.filterOption.title
    }

    /**
     * Shows [screen] over the screen that holds this row; the value it chooses (see
     * FilterOptionFragment.REQUEST_FILTER_VALUE) goes to [onValueChanged] under its filter key.
     */
    fun open(screen: DialogFragment, onValueChanged: (String, String) -> Unit) {
        val host = FragmentManager.findFragment<androidx.fragment.app.Fragment>(itemView)
        host.childFragmentManager.setFragmentResultListener(FilterOptionFragment.REQUEST_FILTER_VALUE, host.viewLifecycleOwner) { _, result ->
            onValueChanged(result.getString(FilterOptionFragment.KEY_FILTER)!!, result.getString(FilterOptionFragment.KEY_VALUE)!!)
        }
        screen.show(host.childFragmentManager, null)
    }

    companion object {
        fun row(parent: ViewGroup) = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun <V : View> LinearLayout.add(view: V): V = view.also { addView(it) }
    }
}
