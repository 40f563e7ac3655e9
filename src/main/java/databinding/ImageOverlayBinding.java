/*
 * Binds image_overlay: a close button, an image and three text views under a LinearLayout root.
 * bind checks the five ids in a fixed order through nested checks, builds the binding only when
 * all are found and otherwise throws once at the end, naming the id that failed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of image_overlay: the close button, the top title, the image, its title and subtitle. */
public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button close;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView topTitle;

    /**
     * Private: instances come only from bind, after all five views were found.
     */
    private ImageOverlayBinding(@NonNull LinearLayout rootView, @NonNull Button close, @NonNull ImageView image,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView topTitle) {
        this.rootView = rootView;
        this.close = close;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
        this.topTitle = topTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only; attaching is a separate step below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.image_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so when a nested check fails control drops to the
        // single throw with the right id.
        int id = R.id.close;
        Button close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        id = R.id.top_title;
                        TextView topTitle = ViewBindings.findChildViewById(rootView, id);
                        if (topTitle != null) {
                            // Reached only when all five lookups succeed; a root that is not a
                            // LinearLayout throws ClassCastException here.
                            return new ImageOverlayBinding((LinearLayout) rootView, close, image, subtitle, title, topTitle);
                        }
                    }
                }
            }
        }
        // Example: close is found but image is not, so id was last set to R.id.image and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
