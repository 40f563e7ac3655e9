/*
 * Declares one callback method that receives an EventDetailBottomSheetFragment instance.
 */
package app.click2;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

public interface EventDetailCallback {
    void onEventDetailSelected(EventDetailBottomSheetFragment fragment);
}
