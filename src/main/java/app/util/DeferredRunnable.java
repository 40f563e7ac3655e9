package app.util;

import android.os.Bundle;

/**
 * Holds every dispatch argument so the call can run later, for example on another thread.
 */
public final class DeferredRunnable implements Runnable {
    public final Dispatcher target;
    public final String origin;
    public final String extra;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public DeferredRunnable(Dispatcher dispatcher, String name, String origin, long timestamp, Bundle params, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        this.target = dispatcher;
        this.name = name;
        this.origin = origin;
        this.timestamp = timestamp;
        this.params = params;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        // This constructor always leaves extra null, so run() passes null as the last argument.
        this.extra = null;
    }

    @Override
    public final void run() {
        this.target.dispatch(this.name, this.origin, this.timestamp, this.params, this.firstFlag, this.secondFlag, this.thirdFlag, this.extra);
    }
}
