package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_profile: the own profile in the timeline's strip, with its participant's progress. */
public final class ItemProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DonutProgress progress;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    private ItemProfileBinding(@NonNull LinearLayout rootView, @NonNull DonutProgress progress, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name) {
        this.rootView = rootView;
        this.progress = progress;
        this.image = image;
        this.initials = initials;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileBinding bind(@NonNull View rootView) {
        int id = R.id.progress;
        DonutProgress progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.initials;
        TextView initials = ViewBindings.findChildViewById(rootView, id);
        if (initials == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ItemProfileBinding((LinearLayout) rootView, progress, image, initials, name);
    }
}
