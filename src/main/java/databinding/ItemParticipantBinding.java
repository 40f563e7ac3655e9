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

/** View binding of item_participant_horizontal: the own profile or a followed participant in the timeline's strip, with their progress. */
public final class ItemParticipantBinding implements ViewBinding {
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

    private ItemParticipantBinding(@NonNull LinearLayout rootView, @NonNull DonutProgress progress, @NonNull ImageView image, @NonNull TextView initials, @NonNull TextView name) {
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
    public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_participant_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemParticipantBinding bind(@NonNull View rootView) {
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
        return new ItemParticipantBinding((LinearLayout) rootView, progress, image, initials, name);
    }
}
