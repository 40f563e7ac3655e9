package extensions

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import app.util.UiUtils

/** View helpers in the static form the update list calls them in. */
object ViewExtensions {

    @JvmStatic
    fun toColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

    /** A tap on the holder's row hands its adapter position to [onClick]. */
    @JvmStatic
    fun setItemClickListener(holder: RecyclerView.ViewHolder, onClick: (Int) -> Unit) = UiUtils.setItemClickListener(holder, onClick)
}
