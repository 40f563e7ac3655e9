package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui2.FragmentClickListener

/** A participant row whose tap (FragmentClickListener 27) goes to its [clickListener]. */
class ParticipantViewHolder(view: View, @JvmField val clickListener: ClickListener) : RecyclerView.ViewHolder(view) {

    fun interface ClickListener {
        fun onClicked()
    }

    init {
        view.setOnClickListener(FragmentClickListener(this, 27))
    }
}
