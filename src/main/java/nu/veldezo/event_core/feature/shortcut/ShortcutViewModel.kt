/*
 * Loads one shortcut by the id in the saved-state arguments, exposes it both raw and mapped for
 * display, and turns share or open requests into intents posted on a LiveData for the view to
 * start. Construction reads the id, wires the LiveData chain, then starts a background refresh.
 */
package nu.veldezo.event_core.feature.shortcut

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import time.Clock
import base.BaseViewModel
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Shortcut
import repository.ShortcutRepository

class ShortcutViewModel(
    handle: SavedStateHandle,
    val shortcutRepository: ShortcutRepository,
    @JvmField
    val shortcutSource: Clock
) : BaseViewModel() {

    @JvmField
    val shortcutId: Long

    val shortcut: LiveData<Shortcut>
    val displayShortcut: MediatorLiveData<DisplayShortcut?>

    init {
        // A missing or null id throws IllegalArgumentException during construction, so the view
        // model can't exist without it.
        if (!handle.contains("id")) {
            throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
        }
        shortcutId = handle.get<Long>("id")
            ?: throw IllegalArgumentException("Argument \"id\" of type long does not support null values")

        // The DAO returns LiveData, so data written by refreshShortcut reaches shortcut and,
        // through ShortcutMapper, displayShortcut.
        shortcut = shortcutRepository.shortcutDao.getShortcut(shortcutId)
        displayShortcut = Transformations.map(shortcut, ShortcutMapper()) as MediatorLiveData<DisplayShortcut?>

        // Runs on viewModelScope, so it is cancelled when the view model is cleared;
        // shortcutSource is invoked with the id before the repository refresh.
        viewModelScope.launch {
            shortcutSource(shortcutId)
            shortcutRepository.refreshShortcut(shortcutId)
        }
    }

    /** What the sheet starts: the share sheet of a shortcut, or the page its action opens. */
    val intents = MutableLiveData<Intent>()

    fun shareShortcut(shortcut: Shortcut) {
        // Null parts are dropped: title "Start" with url "u" gives "Start\nu", and a shortcut with
        // only a url shares just the url.
        val text = listOfNotNull(shortcut.title, shortcut.url).joinToString("\n")
        intents.value = Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
    }

    /** Opens the shortcut's page, where it has one. */
    fun handleAction() {
        // Does nothing while the shortcut hasn't loaded, or when its url is null or blank.
        shortcut.value?.url?.takeIf { it.isNotBlank() }?.let { intents.value = Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
    }
}
