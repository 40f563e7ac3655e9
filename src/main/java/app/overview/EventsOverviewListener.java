/*
 * Callback that hands an EventsOverviewFragment instance to its implementer.
 */
package app.overview;

import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;

public interface EventsOverviewListener {

    void onEventsOverview(EventsOverviewFragment fragment);
}
