/*
 * Binds one filter-sheet row, built from R.layout.item_filter_pace, to a pace TextView and a
 * Material RangeSlider under a LinearLayout root. inflate builds the row and calls bind. bind
 * looks up pace_text, then pace_slider, and throws naming the first ID it cannot find.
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

import com.google.android.material.slider.RangeSlider;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_filter_pace: the pace row of the filter sheet. */
public final class ItemFilterPaceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView paceText;

    /**
     * The lookup is generic, so a view with the pace_slider ID that is not a RangeSlider fails
     * with ClassCastException on assignment rather than at the null check.
     */
    @NonNull
    public final RangeSlider paceSlider;

    private ItemFilterPaceBinding(@NonNull LinearLayout rootView, @NonNull TextView paceText, @NonNull RangeSlider paceSlider) {
        this.rootView = rootView;
        this.paceText = paceText;
        this.paceSlider = paceSlider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterPaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilterPaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. attachToParent true adds the row by hand, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_filter_pace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilterPaceBinding bind(@NonNull View rootView) {
        // pace_text is checked before pace_slider, so a row missing both reports pace_text.
        int id;
        id = R.id.pace_text;
        TextView paceText = ViewBindings.findChildViewById(rootView, id);
        if (paceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pace_slider;
        RangeSlider paceSlider = ViewBindings.findChildViewById(rootView, id);
        if (paceSlider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // rootView must be a LinearLayout or this cast throws ClassCastException.
        return new ItemFilterPaceBinding((LinearLayout) rootView, paceText, paceSlider);
    }
}
