/*
 * Inflates the options_dialog layout and looks up each of its views once by id, keeping them in
 * public final fields so callers reach them directly. An instance can only be made through
 * inflate, because the constructor is private. getRoot returns the inflated view, which a dialog
 * can use as its content.
 */
package dialogviews;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of options_dialog: a header (title, message), three options, and a cancel and confirm row. */
public final class OptionsDialogBinding implements ViewBinding {
    public final View root;
    public final View headerLayout;
    public final TextView title;
    public final TextView message;
    public final View emptySpacer;
    public final View firstOptionLayout;
    public final TextView firstOption;
    public final View secondOptionLayout;
    public final TextView secondOption;
    public final View thirdOptionLayout;
    public final TextView thirdOption;
    public final View cancelLayout;
    public final View cancelDivider;
    public final TextView cancelButton;
    public final View buttonDivider;
    public final TextView confirmButton;

    /**
     * Each lookup searches only the inflated tree under root. An id missing from the layout leaves
     * its field null, because no lookup is checked.
     */
    private OptionsDialogBinding(View root) {
        this.root = root;
        headerLayout = root.findViewById(R.id.headerLayout);
        title = root.findViewById(R.id.title);
        message = root.findViewById(R.id.message);
        emptySpacer = root.findViewById(R.id.emptySpacer);
        firstOptionLayout = root.findViewById(R.id.firstOptionLayout);
        firstOption = root.findViewById(R.id.firstOption);
        secondOptionLayout = root.findViewById(R.id.secondOptionLayout);
        secondOption = root.findViewById(R.id.secondOption);
        thirdOptionLayout = root.findViewById(R.id.thirdOptionLayout);
        thirdOption = root.findViewById(R.id.thirdOption);
        cancelLayout = root.findViewById(R.id.cancelLayout);
        cancelDivider = root.findViewById(R.id.cancelDivider);
        cancelButton = root.findViewById(R.id.cancelButton);
        buttonDivider = root.findViewById(R.id.buttonDivider);
        confirmButton = root.findViewById(R.id.confirmButton);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static OptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root stays detached. Its layout_
        // attributes go unused until a container adds it.
        return new OptionsDialogBinding(inflater.inflate(R.layout.options_dialog, null, false));
    }
}
