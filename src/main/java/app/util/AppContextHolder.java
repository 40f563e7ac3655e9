package app.util;

import android.content.Context;

import app.common.Checks;

import java.util.Objects;

/**
 * Holds the application context.
 */
public final class AppContextHolder {

    public final Context appContext;

    public AppContextHolder(Context context) {
        Objects.requireNonNull(context, "null reference");
        // Keeping the application context instead of the passed one avoids holding on to an
        // Activity. A null context fails with "null reference".
        context = context.getApplicationContext();
        Checks.checkNotNull(context);
        this.appContext = context;
    }
}
