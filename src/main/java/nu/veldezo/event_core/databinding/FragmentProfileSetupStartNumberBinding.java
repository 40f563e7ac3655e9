/*
 * Binds the fragment_profile_setup_start_number layout: connect and skip buttons, a title, and an
 * included start-number layout wrapped in its own binding. bind finds the four views in a flat
 * sequence and throws on the first one missing. The constructor then fans two of them out to extra
 * field names. connectButton, button and nextButton are one widget, and startNumberLayout,
 * startNumber and input are one binding object, so state set through any name is seen through the
 * others.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;
import databinding.StartNumberLayoutBinding;
import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_setup_start_number: the start-number page. */
public final class FragmentProfileSetupStartNumberBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EventButton connectButton;
    /** The same view as {@link #connectButton}, under the name the dispatchers read. */
    @NonNull
    public final EventButton button;

    @NonNull
    public final MaterialButton skipButton;

    @NonNull
    public final StartNumberLayoutBinding startNumberLayout;

    /** [startNumberLayout], as the shared Java observer (UiObserver 15) reads it. */
    @NonNull
    public final StartNumberLayoutBinding startNumber;
    /** The same view, under the name FragmentClickListener 13 reads. */
    @NonNull
    public final StartNumberLayoutBinding input;

    @NonNull
    public final TextView title;

    /** The connect button, as the shared observer names it. */
    @NonNull
    public final EventButton nextButton;

    /**
     * Five fields are filled from two arguments. A new alias needs its own assignment here, fed
     * from the matching parameter, since every final field must be set before the constructor ends
     * or the class will not compile.
     */
    private FragmentProfileSetupStartNumberBinding(@NonNull LinearLayout rootView, @NonNull EventButton connectButton, @NonNull MaterialButton skipButton, @NonNull StartNumberLayoutBinding startNumberLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.button = connectButton;
        this.nextButton = connectButton;
        this.skipButton = skipButton;
        this.startNumberLayout = startNumberLayout;
        this.startNumber = startNumberLayout;
        this.input = startNumberLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupStartNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupStartNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. Attaching happens afterwards and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_profile_setup_start_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileSetupStartNumberBinding bind(@NonNull View rootView) {
        // Checks run connectButton, skipButton, startNumberLayout, title. If, for example,
        // skipButton and title are both missing, the message names skipButton.
        int id;
        id = R.id.connectButton;
        EventButton connectButton = ViewBindings.findChildViewById(rootView, id);
        if (connectButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.skipButton;
        MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
        if (skipButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.startNumberLayout;
        View startNumberLayoutView = ViewBindings.findChildViewById(rootView, id);
        if (startNumberLayoutView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The included layout is bound before title is looked up, so a missing title is reported
        // only after the nested binding has been built.
        StartNumberLayoutBinding startNumberLayout = StartNumberLayoutBinding.bind(startNumberLayoutView);
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
        // is thrown here.
        return new FragmentProfileSetupStartNumberBinding((LinearLayout) rootView, connectButton, skipButton, startNumberLayout, title);
    }
}
