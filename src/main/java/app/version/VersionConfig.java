package app.version;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import k4.f4_2;

import oi.j_2;

import p2.g1_2;
import p2.v_2;

import z6.c0_2;

/**
 * What delegate holds depends on kind and constructor. Each method casts delegate to the one type
 * it expects, so a call made on the wrong kind throws ClassCastException.
 */
public final class VersionConfig implements w4.e_2, w4.d_2, w4.b_2 {
    /**
     * Volatile so that the double-checked creation in LibraryVersionRegistrar publishes a fully
     * built object.
     */
    public static volatile VersionConfig instance;

    public Object delegate;
    public int kind;

    /**
     * Kind 7, the same as the j_2 constructor.
     */
    public VersionConfig() {
        this(new j_2(ni.d_2.h));
    }

    public VersionConfig(Object object, int i) {
        this.kind = i;
        this.delegate = object;
    }

    /**
     * The argument is ignored. The latch starts at 1 and is released by d, b, or c when kind is 3.
     */
    public VersionConfig(final f4_2 transforms) {
        this.kind = 3;
        this.delegate = new CountDownLatch(1);
    }

    /**
     * Kind 6 keeps the key as is, for toString. Any other kind validates it and wraps it in v_2.
     */
    public VersionConfig(final String apiKey, int k) {
        this.kind = k;
        int i = 0;
        if (k != 6) {
            // Throws when e.a_2.b accepts the key. Otherwise a malformed key only logs a warning
            // and is still stored.
            if (e.a_2.b(apiKey)) {
                throw new IllegalArgumentException("No Bugsnag API Key set");
            }
            // i becomes 1 only for a 32-character key of digits and 'a'-'f'
            check:
            {
                if (apiKey.length() != 32)
                    break check;
                for (k = 0; k < 32; ++k) {
                    char charAt = apiKey.charAt(k);
                    if (!Character.isDigit(charAt) && (charAt < 'a' || charAt > 'f')) {
                        break check;
                    }
                }
                i = 1;
            }
            // Overwriting k is harmless because kind was already stored. A valid key gives 0, so
            // no warning.
            k = i ^ 1;
            if (k != 0) {
                Log.w("Bugsnag", "Invalid configuration. apiKey should be a 32-character hexademical string, got " + apiKey);
            }
            this.delegate = new v_2(apiKey);
            return;
        }
        this.delegate = apiKey;
    }

    /**
     * 5 gives t7.a_2.e, 7 gives a j_2, and any other value gives an empty HashSet.
     */
    public VersionConfig(final int n) {
        this.kind = n;
        if (n != 5) {
            if (n != 7) {
                this.delegate = new HashSet<>();
                return;
            }
            this.delegate = new j_2(ni.d_2.h);
        }
        else {
            this.delegate = t7.a_2.e;
        }
    }

    public VersionConfig(final j_2 delegate) {
        this.kind = 7;
        this.delegate = delegate;
    }

    @Override
    public final void d(final Exception ex) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public final void b() {
        ((CountDownLatch) this.delegate).countDown();
    }

    public final void warnNullValue(final String str) {
        this.getLogger().b("Invalid null value supplied to config." + str + ", ignoring");
    }

    public final boolean isEnabled() {
        return ((v_2) this.delegate).m;
    }

    @Override
    public final void c(final Object o) {
        // Kind 3 only releases the latch. Any other kind treats delegate as FirebaseMessaging and
        // o as c0_2.
        switch (this.kind) {
            case 3: {
                ((CountDownLatch) this.delegate).countDown();
                return;
            }
            default: {
                final FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.delegate;
                final c0_2 task = (c0_2) o;
                if (firebaseMessaging.g.b() && task.h.a() != null) {
                    boolean started;
                    // The started flag is read under the task's own lock, and g(0L) runs only when
                    // it is false.
                    synchronized (task) {
                        started = task.g;
                    }
                    if (!started) {
                        task.g(0L);
                    }
                }
                return;
            }
        }
    }

    public final j1.h_2 getSettings() {
        return ((v_2)this.delegate).q;
    }

    public final void setLaunchDurationMillis(final long l) {
        // Zero is accepted. A negative value is logged and ignored, keeping the previous value.
        if (l >= 0L) {
            ((v_2)this.delegate).i = l;
        }
        else {
            this.getLogger().b("Invalid configuration value detected. Option launchDurationMillis should be a positive long value.Supplied value is " + l);
        }
    }

    public final g1_2 getLogger() {
        return ((v_2) this.delegate).o;
    }

    public final long getLaunchDurationMillis() {
        return ((v_2) this.delegate).i;
    }

    public final String getApiKey() {
        return ((v_2) this.delegate).f;
    }

    public final Integer getVersionCode() {
        return ((v_2) this.delegate).e;
    }

    public final void setProjectPackages(final Set set) {
        // When e.d_2.m accepts the set, only a warning is logged and the previous packages stay.
        if (e.d_2.m(set)) {
            this.warnNullValue("projectPackages");
        }
        else {
            final v_2 config = (v_2)this.delegate;
            Objects.requireNonNull(config);
            config.w = set;
        }
    }

    public final void onStop() {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((o4.e_2)this.delegate).S0();
        }
        catch (RemoteException ex) {
            // The checked RemoteException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void onStart() {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((o4.e_2)this.delegate).Y();
        }
        catch (RemoteException ex) {
            throw new RuntimeRemoteException(ex);
        }
    }

    public final void setApiKey(final String f) {
        ((v_2)this.delegate).f = f;
    }

    @Override
    public final String toString() {
        // Only kind 6 holds a String to return. Other kinds use Object's toString.
        if (this.kind != 6) {
            return super.toString();
        }
        return (String) this.delegate;
    }
}
