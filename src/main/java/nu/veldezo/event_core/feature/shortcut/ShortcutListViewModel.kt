/*
 * Exposes the current event's shortcuts as LiveData read from the repository's DAO. It asks the
 * repository to reload them in viewModelScope once at creation and again on each refresh().
 */
package nu.veldezo.event_core.feature.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.Shortcut2
import repository.ShortcutRepository
import theme.ThemeColors
import time.Clock
import base.BaseViewModel

@HiltViewModel
class ShortcutListViewModel @Inject constructor(
    private val shortcutRepository: ShortcutRepository,
    val clock: Clock
) : BaseViewModel() {

    /**
     * The event id is read only once, here, so this LiveData keeps following that event.
     */
    val shortcuts: LiveData<Shortcut2> = shortcutRepository.shortcutDao.getShortcuts(ThemeColors.eventId())

    init {
        viewModelScope.launch {
            shortcutRepository.refreshShortcuts(ThemeColors.eventId())
        }
    }

    val loading get() = loadingState

    /** Loads the event's shortcuts again. */
    fun refresh() = viewModelScope.launch {
        shortcutRepository.refreshShortcuts(ThemeColors.eventId())
    }
}
