/*
 * Builds a row whose button is labelled for live tracking and tinted with the accent. The label,
 * colors and click routing are all applied inside applyForFeature for the LIVE_TRACKING feature,
 * while the icon tint is set outside it.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.euroeyescyclassics2021.R
import databinding.ButtonBinding
import app.extensions.applyForFeature
import nu.veldezo.event_core.global.Feature
import theme.ThemeColors
import app.util.UiUtils

class LiveTrackingFeatureViewHolder private constructor(
    val binding: ButtonBinding,
    onSelected: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup, onSelected: ((Int) -> Unit)?): LiveTrackingFeatureViewHolder {
            val binding = ButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return LiveTrackingFeatureViewHolder(binding, onSelected)
        }
    }

    init {
        // Everything in this block, including the click listener, depends on when applyForFeature
        // runs it, whereas the icon tint below is applied in every case.
        binding.button.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            setText(R.string.general_live_tracking)
            setTextColor(UiUtils.createTintStateList(ThemeColors.accent()))
            backgroundTintList = UiUtils.createTintStateList(ThemeColors.accent())
            UiUtils.setViewClickListener(this@LiveTrackingFeatureViewHolder, binding.button, onSelected)
        }
        binding.icon.imageTintList = ThemeColors.accentTintList()
    }
}
