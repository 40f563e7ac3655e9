/*
 * Binds the alert dialog layout's fifteen child views plus its root. bind looks the ids up in one
 * loop, stopping at the first missing one, then casts each found view by its index into the
 * constructor. The order of the ids array and the constructor's parameters must therefore match.
 * inflate builds the view tree from the layout and passes it to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of the event_alert_dialog layout. */
public final class EventAlertDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Field names differ from the ids: firstButton is button_1_button and firstButtonContainer is
     * button_1_linear_layout, and likewise for buttons 2 and 3.
     */
    public final TextView firstButton;
    public final LinearLayout firstButtonContainer;
    public final TextView secondButton;
    public final LinearLayout secondButtonContainer;
    public final TextView thirdButton;
    public final LinearLayout buttonContainer;
    public final View buttonDivider;
    public final FrameLayout frameLayout;
    public final Space messageSpace;
    public final TextView messageTextView;
    public final View negativePositiveDividerView;
    /**
     * negativeButton and positiveButton are the views with ids negative_text_view and
     * positive_text_view.
     */
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final LinearLayout titleMessageContainer;
    public final TextView titleTextView;

    /**
     * Stores the views without checks; only bind verifies that they exist.
     */
    public EventAlertDialogBinding(LinearLayout rootView, TextView firstButton, LinearLayout firstButtonContainer, TextView secondButton, LinearLayout secondButtonContainer, TextView thirdButton, LinearLayout buttonContainer, View buttonDivider, FrameLayout frameLayout, Space messageSpace, TextView messageTextView, View negativePositiveDividerView, TextView negativeButton, TextView positiveButton, LinearLayout titleMessageContainer, TextView titleTextView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.firstButtonContainer = firstButtonContainer;
        this.secondButton = secondButton;
        this.secondButtonContainer = secondButtonContainer;
        this.thirdButton = thirdButton;
        this.buttonContainer = buttonContainer;
        this.buttonDivider = buttonDivider;
        this.frameLayout = frameLayout;
        this.messageSpace = messageSpace;
        this.messageTextView = messageTextView;
        this.negativePositiveDividerView = negativePositiveDividerView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleMessageContainer = titleMessageContainer;
        this.titleTextView = titleTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EventAlertDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventAlertDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach set to false keeps the layout root as the return value; the parent, if any, only
        // gives layout parameters.
        View root = inflater.inflate(R.layout.event_alert_dialog, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static EventAlertDialogBinding bind(View rootView) {
        // Each position here must match the same view's position in the constructor call below:
        // index 0 is button_1_button and index 14 is title_text_view.
        int[] ids = {R.id.button_1_button, R.id.button_1_linear_layout, R.id.button_2_button, R.id.button_2_linear_layout, R.id.button_3_button, R.id.button_container, R.id.button_divider, R.id.frame_layout, R.id.message_space, R.id.message_text_view, R.id.negative_positive_divider_view, R.id.negative_text_view, R.id.positive_text_view, R.id.title_message_container, R.id.title_text_view};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The first missing id ends the loop with its full resource name in the message; later
            // ids are not looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast follows the ids' order. A view of another type at an index, or a root that is
        // not a LinearLayout, throws ClassCastException.
        return new EventAlertDialogBinding((LinearLayout) rootView, (TextView) views[0], (LinearLayout) views[1], (TextView) views[2], (LinearLayout) views[3], (TextView) views[4], (LinearLayout) views[5], (View) views[6], (FrameLayout) views[7], (Space) views[8], (TextView) views[9], (View) views[10], (TextView) views[11], (TextView) views[12], (LinearLayout) views[13], (TextView) views[14]);
    }
}
