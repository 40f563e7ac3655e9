/*
 * setProfileState picks the background, icon and spoken label from the participant's isFollowed
 * flag. setLoading swaps the icon for a progress spinner. Both reach the child views through the
 * same binding.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ui.listeners.ProfileStateViewBinder
import com.mylaps.eventapp.euroeyescyclassics2021.R
import nu.veldezo.event_core.data.model.Participant

/** The follow button of a participant: shows whether they are followed, or a spinner while that changes. */
class EventProfileStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The binding is created by ProfileStateViewBinder the first time either method uses it.
     */
    private val binding by lazy(ProfileStateViewBinder(context, this))

    fun setProfileState(participant: Participant) {
        binding.background.setImageResource(
            if (participant.isFollowed) R.drawable.profile_state_followed else R.drawable.profile_state_not_followed
        )
        binding.image.setImageResource(if (participant.isFollowed) R.drawable.ic_following else R.drawable.ic_follow)
        // The description names the action a tap would take: unfollow when already followed.
        contentDescription = context.getString(if (participant.isFollowed) R.string.general_unfollow else R.string.general_follow)
    }

    fun setLoading(loading: Boolean) {
        binding.progress.isVisible = loading
        // Invisible rather than gone, so the icon keeps its space and the button does not change
        // size while the spinner shows.
        binding.image.isInvisible = loading
    }
}
