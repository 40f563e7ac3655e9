/*
 * Does the same setup as LiveTrackingFeatureViewHolder under another class name. It builds a
 * live-tracking button tinted with the accent, configures its label, colors and click routing
 * inside applyForFeature for LIVE_TRACKING, and tints the icon separately.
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

class LiveTrackingViewHolder private constructor(
    val binding: ButtonBinding,
    onSelected: ((Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup, onSelected: ((Int) -> Unit)?): LiveTrackingViewHolder {
            val binding = ButtonBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return LiveTrackingViewHolder(binding, onSelected)
        }
    }

    init {
        binding.button.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            setText(R.string.general_live_tracking)
            setTextColor(UiUtils.createTintStateList(ThemeColors.accent()))
            backgroundTintList = UiUtils.createTintStateList(ThemeColors.accent())
            // The qualified this passes the holder, not the block's receiver, to UiUtils; a null
            // onSelected is handed over unchanged.
            UiUtils.setViewClickListener(this@LiveTrackingViewHolder, binding.button, onSelected)
        }
        binding.icon.imageTintList = ThemeColors.accentTintList()
    }
}
