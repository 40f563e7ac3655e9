/*
 * Holds the points of interest, whether they are shown, and the selected one.
 */
package app.tracking

import nu.veldezo.event_core.data.model.Poi

data class PoiData(
    val visible: Boolean,
    val pois: List<Poi>,
    val activePoi: Poi?
)
