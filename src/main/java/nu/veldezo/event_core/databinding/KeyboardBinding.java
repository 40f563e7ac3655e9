/*
 * Wraps an already inflated keyboard view. bind finds backspace, clear and a grid container under
 * the given root and returns them along with the root as a ViewGroup. There is no inflate, so the
 * caller must create or locate the view tree first.
 */
package nu.veldezo.event_core.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of keyboard: the digit grid (buttons tagged digit0 to digit9), clear and backspace. */
public final class KeyboardBinding implements ViewBinding {
    /**
     * Public, unlike the private rootView of the other bindings, and also returned by getRoot.
     */
    @NonNull
    public final ViewGroup root;

    @NonNull
    public final View backspace;

    @NonNull
    public final View clear;

    @NonNull
    public final ViewGroup grid;

    private KeyboardBinding(@NonNull ViewGroup root, @NonNull View backspace, @NonNull View clear, @NonNull ViewGroup grid) {
        this.root = root;
        this.backspace = backspace;
        this.clear = clear;
        this.grid = grid;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return root;
    }

    @NonNull
    public static KeyboardBinding bind(@NonNull View rootView) {
        // id is set at each nested level, so the shared throw names the lookup that failed. For
        // example, a missing clear view is reported even when backspace was found.
        int id = R.id.backspace;
        View backspace = ViewBindings.findChildViewById(rootView, id);
        if (backspace != null) {
            id = R.id.clear;
            View clear = ViewBindings.findChildViewById(rootView, id);
            if (clear != null) {
                id = R.id.grid;
                ViewGroup grid = ViewBindings.findChildViewById(rootView, id);
                if (grid != null) {
                    // rootView must be a ViewGroup or this cast throws ClassCastException.
                    return new KeyboardBinding((ViewGroup) rootView, backspace, clear, grid);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
