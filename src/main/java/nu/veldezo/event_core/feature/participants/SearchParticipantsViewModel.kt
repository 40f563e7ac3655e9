package nu.veldezo.event_core.feature.participants

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.extensions.dataOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.model.PagedCollection
import nu.veldezo.shared.data.model.Pagination
import repository.ParticipantsRepository as EventRepository

class SearchParticipantsViewModel(
    private val participantsRepository: EventRepository,
) : BaseViewModel() {

    private var queryJob: Job? = null
    @JvmField
    var pagination: Pagination? = null

    /** The repository the search and its next pages come from. */
    val repository: EventRepository get() = participantsRepository

    fun appendPage(page: PagedCollection<Participant>) {
        pagination = page.pagination
        // Appends onto the current list, so a fresh query must clear it first.
        mutableParticipants.setValue(mutableParticipants.value.orEmpty() + page.items)
    }

    //region Query input
    val queryInput = MutableLiveData<String>()
    //endregion

    //region Participants
    private val mutableParticipants = MediatorLiveData<List<Participant>>().apply {
        addSource(queryInput) { query -> getParticipantsForQuery(query, false) }
    }
    val participants: MediatorLiveData<List<Participant>> = mutableParticipants
    //endregion

    init {
        // Initial load
        getParticipantsForQuery("", true)
    }

    fun getParticipantsForQuery(query: String, immediately: Boolean) {
        // Cancelling the previous job keeps only the latest query's result; a cancelled job skips
        // hideLoading, since the new one has already shown loading.
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            showLoading()

            // Debounce the input unless loading immediately
            if (!immediately) {
                // Keystrokes within 500 ms cancel this wait and start a new one.
                delay(500)
            }
            // A new query replaces the list; on a failed search the old results stay.
            participantsRepository.searchParticipants(query).dataOrNull()?.let { page ->
                mutableParticipants.setValue(emptyList())
                appendPage(page)
            }

            hideLoading()
        }
    }
    /** The loading flag, as this screen reads it. */
    val isLoading get() = loadingState

    /** Searches the participants for [query] (null: all), as the search field's shared observer asks. */
    fun search(query: String?, immediately: Boolean) = getParticipantsForQuery(query.orEmpty(), immediately)
}
