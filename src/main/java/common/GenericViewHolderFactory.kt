package common

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView

/** The row of a list type that has no row of its own: a loading indicator, as shown while the next page loads. */
class GenericViewHolderFactory private constructor(view: FrameLayout) : RecyclerView.ViewHolder(view) {

    companion object {
        fun create(parent: ViewGroup): GenericViewHolderFactory {
            val frame = FrameLayout(parent.context)
            frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            frame.addView(
                ProgressBar(parent.context),
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
            )
            return GenericViewHolderFactory(frame)
        }
    }
}
