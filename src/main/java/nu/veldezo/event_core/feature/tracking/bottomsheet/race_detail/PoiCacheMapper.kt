package nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.PoiCache
import nu.veldezo.event_core.data.model.Race

/** The race for display: the POIs of its shown timing loops, in the race's colour. */
class PoiCacheMapper : Function<Race, LiveData<PoiCache>> {
    override fun apply(input: Race): LiveData<PoiCache> = MutableLiveData(
        PoiCache(
            input.id,
            input.timingLoops.filter { !it.isHidden }
                .map { Poi(it.id, it.name, null, it.latitude, it.longitude, it.id, it.icon.icon, null, it.timeOfDay, it.sharedTiming) },
            input.color
        )
    )
}
