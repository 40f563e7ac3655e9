/*
 * Binds the fragment_profile_start_number_bottom_sheet layout: connect and disconnect buttons, a
 * loader, an inner content layout and an included start-number layout. bind checks five child ids
 * in nested order and builds the instance. The constructor then adds a title found inside content
 * and sets two alias fields. The root serves as both rootView and container, so those fields hold
 * one LinearLayout.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import databinding.StartNumberLayoutBinding;
import nu.veldezo.event_core.components.EventButton;

/** View binding of fragment_profile_start_number_bottom_sheet: the start number input, connect and disconnect, and a loader. */
public final class FragmentProfileStartNumberBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EventButton connectButton;

    /** The same button, under the name ObserverDispatcher 19 reads. */
    @NonNull
    public final EventButton actionButton;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final Button disconnectButton;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final StartNumberLayoutBinding startNumberLayout;

    /** The sheet's title, which says the start number's state. */
    @NonNull
    public final TextView title;
    /** The same start number layout, under the name the sheet's action button reads (app.click.ClickDispatcher 11). */
    @NonNull
    public final StartNumberLayoutBinding startNumber;

    /**
     * Besides storing its arguments, the constructor searches for the title itself. That lookup is
     * not among the five ids bind checks, so no missing-view exception covers it.
     */
    private FragmentProfileStartNumberBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull EventButton connectButton,
            @NonNull LinearLayout container, @NonNull LinearLayout content, @NonNull Button disconnectButton,
            @NonNull ProgressBar loader, @NonNull StartNumberLayoutBinding startNumberLayout) {
        this.rootView = rootView;
        this.connectButton = connectButton;
        this.actionButton = connectButton;
        this.container = container;
        this.content = content;
        this.disconnectButton = disconnectButton;
        this.loader = loader;
        this.startNumberLayout = startNumberLayout;
        // findChildViewById searches only content's subtree, so a view with the title id placed
        // outside content is not picked up here.
        this.title = ViewBindings.findChildViewById(content, R.id.title);
        this.startNumber = startNumberLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileStartNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileStartNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. When attachToParent is true it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.fragment_profile_start_number_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileStartNumberBottomSheetBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. After a failed check it names the first missing one of
        // connectButton, content, disconnectButton, loader and startNumberLayout, which the
        // closing throw reports.
        int id = R.id.connectButton;
        EventButton connectButton = ViewBindings.findChildViewById(rootView, id);
        if (connectButton != null) {
            // The root is cast as soon as connectButton is found, so a root that is not a
            // LinearLayout fails here before the remaining checks. The same object is later passed
            // again as rootView.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.disconnectButton;
                Button disconnectButton = ViewBindings.findChildViewById(rootView, id);
                if (disconnectButton != null) {
                    id = R.id.loader;
                    ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
                    if (loader != null) {
                        id = R.id.startNumberLayout;
                        View startNumberLayout = ViewBindings.findChildViewById(rootView, id);
                        if (startNumberLayout != null) {
                            // The included layout is wrapped by StartNumberLayoutBinding.bind
                            // inside the call, and that one binding becomes both startNumberLayout
                            // and startNumber.
                            return new FragmentProfileStartNumberBottomSheetBinding((LinearLayout) rootView, connectButton,
                                    container, content, disconnectButton, loader, StartNumberLayoutBinding.bind(startNumberLayout));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
