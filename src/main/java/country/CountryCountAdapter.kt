/*
 * Shows one text row per country count. Setting items redraws the whole list, and each row routes
 * its click through an ActionClickListener built on bind.
 */
package country

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.countrylist.textRow
import app.ui.listeners.ActionClickListener
import java.util.Locale
import nu.veldezo.event_core.data.model.CountryCount

/** The countries of a continent with their events counted, one row each; a tap hands the country's code to [onCountryClick]. */
class CountryCountAdapter(@JvmField val onCountryClick: (String) -> Unit) : RecyclerView.Adapter<CountryCountAdapter.CountryViewHolder>() {

    var items: List<CountryCount> = emptyList()
        set(value) {
            field = value
            // Every row is rebound, since old and new lists are not compared.
            notifyDataSetChanged()
        }

    class CountryViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryViewHolder(textRow(parent))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val item = items[position]
        /**
         * The name uses the device's default locale, not English, followed by the count: code NL
         * with count 3 reads Netherlands (3) on an English device.
         */
        holder.text.text = "${Locale("", item.country).displayCountry} (${item.count})"
        holder.text.setOnClickListener(ActionClickListener(this, item, 4))
    }

    override fun getItemCount() = items.size
}
