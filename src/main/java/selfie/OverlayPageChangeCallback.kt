/*
 * Keeps the selfie screen in step with the overlay pager: on each page change it stores that
 * page's overlay in the view model, moves the highlight in the name list and scrolls the list with
 * CenterSmoothScroller.
 */
package selfie

import androidx.viewpager2.widget.ViewPager2
import app.ui.listeners.CenterSmoothScroller
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class OverlayPageChangeCallback(private val fragment: SelfieFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.viewModel.selectedOverlay = fragment.overlayListAdapter.overlayAt(position)

        val nameAdapter = fragment.selfieOverlayAdapter
        val oldPosition = nameAdapter.selectedPosition
        // Both rows are redrawn so the old name dims and the new one brightens; nothing is redrawn
        // when the list already marks this position.
        if (position != oldPosition) {
            nameAdapter.selectedPosition = position
            nameAdapter.notifyItemChanged(oldPosition)
            nameAdapter.notifyItemChanged(position)
        }

        fragment.binding.overlayNames.layoutManager?.startSmoothScroll(CenterSmoothScroller(fragment.requireContext(), position))
    }
}
