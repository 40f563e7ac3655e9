package nu.veldezo.event_core.feature.notifications

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the "load_next" row at the end of the fragment's list shows, after
 * a scroll or after a layout that brings it into view.
 */
class InfiniteScrollListener(private val fragment: NotificationsFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val adapter = fragment.adapter
        val last = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (last == adapter.itemCount - 1 && adapter.currentList.getOrNull(last) == "load_next") {
            adapter.onLoadMore()
        }
    }
}
