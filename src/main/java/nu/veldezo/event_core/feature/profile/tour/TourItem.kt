/*
 * Lists the tour pages in declaration order, each pairing a drawable with a title string and a
 * subtitle string; the resource annotations let lint check that each Int passed in is of that
 * kind.
 */
package nu.veldezo.event_core.feature.profile.tour

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mylaps.eventapp.euroeyescyclassics2021.R

enum class TourItem(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int
) {
    FIRST(
        R.drawable.tour_1,
        R.string.tour_1_title,
        R.string.tour_1_subtitle
    ),
    SECOND(
        R.drawable.tour_2_layer,
        R.string.tour_2_title,
        R.string.tour_2_subtitle
    ),
    THIRD(
        R.drawable.tour_3,
        R.string.tour_3_title,
        R.string.tour_3_subtitle
    );
}
