package following

import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Single responsibility: pass the given value on to the ItemTouchHelper.
 */
class ItemTouchStateHandler(private val fragment: FollowingFragment) : (Int) -> Unit {
    override fun invoke(state: Int) {
        // The incoming state is stored unchanged as the helper's idleViewType.
        fragment.itemTouchHelper.idleViewType = state
    }
}
