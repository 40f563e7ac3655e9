package nu.veldezo.event_core.feature.events_search

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the search screen, which takes none. */
class SearchEventsFragmentArgs : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(@Suppress("UNUSED_PARAMETER") bundle: Bundle) = SearchEventsFragmentArgs()
    }
}
