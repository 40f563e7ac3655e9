package nu.veldezo.event_core.data.model

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.euroeyescyclassics2021.R
import com.squareup.moshi.Json

/** What a button of the timeline header leads to: a screen of the app ([directions]), else the button's link. */
enum class ButtonAction(val directions: NavDirections?) {
    @Json(name = "selfie")
    SELFIE(ActionOnlyNavDirections(R.id.action_global_selfie)),

    @Json(name = "live_tracking")
    LIVE_TRACKING(ActionOnlyNavDirections(R.id.action_global_tracking)),

    @Json(name = "ranking")
    RANKING(ActionOnlyNavDirections(R.id.ranking_list)),

    @Json(name = "registration")
    REGISTRATION(null),
}
