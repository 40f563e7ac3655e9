/*
 * Copies each value it observes into the MutableLiveData given at construction, so one LiveData
 * can be relayed into another. caseId picks how the value is relayed. Case 0 relays an
 * EventFilter, case 1 relays a List unchanged, and any other value emits the value and then clears
 * the target back to null.
 */
package ee;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import eventfilter.EventFilter;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer<Object> {
    public final int caseId;
    public final LiveData<?> liveData;

    @Override
    public final void onChanged(Object value) {
        switch (caseId) {
            case 0: {
                MutableLiveData<Object> this_apply = (MutableLiveData<Object>) liveData;
                EventFilter it = (EventFilter) value;

                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // A null filter state is replaced by a fresh default EventFilter, so null is never
                // passed on in this case.
                this_apply.setValue(it == null ? new EventFilter() : it);
                return;
            }
            case 1: {
                MutableLiveData<Object> this_apply = (MutableLiveData<Object>) liveData;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                this_apply.setValue(list);
                return;
            }

            default: {
                MutableLiveData<Object> result = (MutableLiveData<Object>) liveData;

                Intrinsics.checkNotNullParameter(result, "$result");
                // Emitting the value and then null makes it a one-shot signal. Active observers
                // see, for example, X and then null, and an observer that attaches later gets null
                // rather than X again.
                result.setValue(value);
                result.setValue(null);
                return;
            }
        }
    }

    /**
     * liveData must be a MutableLiveData, because every case casts it to one before writing.
     */
    public ResultObserver(LiveData<?> liveData, int caseId) {
        this.caseId = caseId;
        this.liveData = liveData;
    }

}
