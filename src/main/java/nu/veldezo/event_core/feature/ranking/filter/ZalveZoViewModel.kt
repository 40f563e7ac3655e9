/*
 * Holds the filter screen state: setting eventId switches to the repository's event LiveData, the
 * event's stored filters feed selectedValues, and these are combined with filterOptions into
 * filterItems.
 */
package nu.veldezo.event_core.feature.ranking.filter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.article.TabNavigator
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import livedata.combine
import nu.veldezo.event_core.data.model.FilterOption
import zalvezo.FilterItemData
import repository.RankingRepository

@HiltViewModel
class ZalveZoViewModel @Inject constructor(
    val repository: RankingRepository,
    val settings: TabNavigator
) : BaseViewModel() {

    val filterOptions = MutableLiveData<List<FilterOption>>()
    val eventId = MutableLiveData<Long>()
    val eventLiveData = eventId.switchMap { repository.eventDao.getEvent(it) }

    val selectedValues = MediatorLiveData<Map<String, String>>().apply {
        // A null event, or one without filters, yields an empty map, so every row shows no value.
        addSource(eventLiveData, {
            value = it?.filters.orEmpty()
        })
    }

    /**
     * Builds one item per option with its stored value or null. For example, options sport_type
     * and gender with stored values holding only gender give a null value for sport_type and the
     * stored gender value.
     */
    val filterItems = combine(filterOptions, selectedValues).map { (options, values) ->
        options?.map { FilterItemData(it, values?.get(it.key)) }.orEmpty()
    }

}
