package ph;

import androidx.lifecycle.MutableLiveData;

/**
 * The base of LiveEvent: each value set marks the event pending before it is dispatched. The
 * setter stays a Java method, so Kotlin callers can write {@code event.value = x}.
 */
public abstract class PendingLiveData<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        markPending();
        super.setValue(value);
    }

    protected abstract void markPending();
}
