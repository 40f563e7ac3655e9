package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of start_number_layout: the start number input and the error under it. */
public final class StartNumberLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText startNumberInput;

    /** The same input, under the name the start-number observers read. */
    @NonNull
    public final EditText input;

    /** The same input, under the name FragmentClickListener 13 reads. */
    @NonNull
    public final EditText editText;

    /** The whole input block (the root), which the edit screen shakes. */
    @NonNull
    public final LinearLayout container;

    /** Same view as container, under the name the Java observers read. */
    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final ImageView statusIcon;

    /** The error under the input (the setup page's), with its text. */
    @NonNull
    public final View containerError;

    @NonNull
    public final TextView startNumberError;

    /** The text above the number, which the start-number screens set per state. */
    @NonNull
    public final TextView description;

    /** The number input, as the shared Java observer (UiObserver 15) shakes it. */
    @NonNull
    public final View inputLayout;

    private StartNumberLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText startNumberInput,
            @NonNull View containerError, @NonNull TextView startNumberError, @NonNull ImageView statusIcon, @NonNull TextView description) {
        this.rootView = rootView;
        this.startNumberInput = startNumberInput;
        this.input = startNumberInput;
        this.editText = startNumberInput;
        this.container = rootView;
        this.inputContainer = rootView;
        this.statusIcon = statusIcon;
        this.containerError = containerError;
        this.startNumberError = startNumberError;
        this.description = description;
        this.inputLayout = startNumberInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartNumberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StartNumberLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.start_number_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartNumberLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.startNumberInput;
        EditText startNumberInput = ViewBindings.findChildViewById(rootView, id);
        if (startNumberInput != null) {
            id = R.id.containerError;
            View containerError = ViewBindings.findChildViewById(rootView, id);
            if (containerError != null) {
                id = R.id.startNumberError;
                TextView startNumberError = ViewBindings.findChildViewById(rootView, id);
                if (startNumberError != null) {
                    id = R.id.statusIcon;
                    ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
                    if (statusIcon != null) {
                        id = R.id.description;
                        TextView description = ViewBindings.findChildViewById(rootView, id);
                        if (description != null) {
                            return new StartNumberLayoutBinding((LinearLayout) rootView, startNumberInput, containerError, startNumberError, statusIcon, description);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
