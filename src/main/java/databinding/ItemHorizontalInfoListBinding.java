/*
 * Binds item_horizontal_info_list: a FrameLayout root around one RecyclerView. inflate forwards to
 * bind, which requires the recycler child and throws naming its id if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of item_horizontal_info_list: the horizontal list of shortcuts. */
public final class ItemHorizontalInfoListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    private ItemHorizontalInfoListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHorizontalInfoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHorizontalInfoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the root is added below only when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_horizontal_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHorizontalInfoListBinding bind(@NonNull View rootView) {
        // The lookup skips the root, so the RecyclerView must be a descendant of the FrameLayout
        // and carry this id.
        int id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new ItemHorizontalInfoListBinding((FrameLayout) rootView, recycler);
    }
}
