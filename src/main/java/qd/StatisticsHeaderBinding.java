/*
 * Binds the item_header_statistics layout: a LinearLayout root holding a title, a ConstraintLayout
 * for the values and a Flow that arranges them. Inflate builds the tree and passes it to bind.
 * Bind finds the three children in order and throws on the first one that is absent. There is no
 * container field; the root is reached only through getRoot.
 */
package qd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_header_statistics: the event figures, laid out by a Flow. */
public final class StatisticsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout valueContainer;

    /**
     * Flow is a ConstraintLayout virtual helper. It positions only the views it references, and
     * only inside a ConstraintLayout parent.
     */
    @NonNull
    public final Flow valueFlow;

    private StatisticsHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ConstraintLayout valueContainer, @NonNull Flow valueFlow) {
        this.rootView = rootView;
        this.title = title;
        this.valueContainer = valueContainer;
        this.valueFlow = valueFlow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created without parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatisticsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below; attachToParent set to true with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.item_header_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatisticsHeaderBinding bind(@NonNull View rootView) {
        // The id variable holds the last id looked up, so the exception message can name the
        // missing view.
        int id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.valueContainer;
        ConstraintLayout valueContainer = ViewBindings.findChildViewById(rootView, id);
        if (valueContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.valueFlow;
        Flow valueFlow = ViewBindings.findChildViewById(rootView, id);
        if (valueFlow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The layout root must be a LinearLayout, or this cast throws.
        return new StatisticsHeaderBinding((LinearLayout) rootView, title, valueContainer, valueFlow);
    }
}
