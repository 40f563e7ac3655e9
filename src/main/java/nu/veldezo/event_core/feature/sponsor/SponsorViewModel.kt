package nu.veldezo.event_core.feature.sponsor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.article.TabNavigator
import base.BaseViewModel
import java.io.IOException
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.SponsorCategory
import repository.SponsorRepository

/**
 * The current event's sponsors by category, loaded on start; [tabNavigator] sends the sheet's
 * view event ("partners_view").
 */
class SponsorViewModel(
    private val sponsorRepository: SponsorRepository,
    @JvmField val tabNavigator: TabNavigator,
) : BaseViewModel() {

    private val mutableCategories = MutableLiveData<List<SponsorCategory>>()

    /** The categories in the server's order, each with its sponsors. */
    val categories: LiveData<List<SponsorCategory>> = mutableCategories

    init {
        viewModelScope.launch {
            showLoading()
            val resource = sponsorRepository.getSponsors()
            resource.data?.let { mutableCategories.value = it }
                ?: emitDefaultError(IOException("Sponsors not loaded: ${resource.error}"))
            hideLoading()
        }
    }
}
