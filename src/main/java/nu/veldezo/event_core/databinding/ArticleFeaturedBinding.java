/*
 * Inflates the article_featured layout, or wraps a view already inflated from it, and holds typed
 * references to its image, texts and three buttons so callers need no lookups of their own. Both
 * inflate overloads end in bind, which finds each child by id in declaration order and stops at
 * the first missing one with a NullPointerException naming that id. The root must be a
 * LinearLayout, since bind casts it to that type. Once built, the object keeps no other state and
 * its fields never change.
 */
package nu.veldezo.event_core.databinding;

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
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of article_featured: The featured article page of the article sheet; articleText and body are the one body text. */
public final class ArticleFeaturedBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which returns it as a LinearLayout so callers
     * need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView articleText;

    @NonNull
    public final TextView body;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialButton infoButton;

    @NonNull
    public final MaterialButton shareButton;

    /**
     * Public, so a caller that already holds the views can build the binding without bind's
     * lookups; nothing is checked here, and the non-null annotations are only a contract.
     */
    public ArticleFeaturedBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView date, @NonNull TextView articleText, @NonNull TextView body, @NonNull MaterialButton button, @NonNull MaterialButton infoButton, @NonNull MaterialButton shareButton) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.date = date;
        this.articleText = articleText;
        this.body = body;
        this.button = button;
        this.infoButton = infoButton;
        this.shareButton = shareButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are dropped, because the inflater
        // has no container type to build layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleFeaturedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false makes the inflater build layout parameters that fit parent
        // without adding the view; adding happens below, and only when asked.
        View root = inflater.inflate(R.layout.article_featured, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it; the
        // view goes after parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleFeaturedBinding bind(@NonNull View rootView) {
        // Set before each lookup so the shared error message names whichever view was missing, for
        // example a resource name ending in :id/subtitle when the subtitle is absent.
        int id;
        id = R.id.image;
        // findChildViewById searches all descendants of the root, not only direct children, and
        // returns null when none has the id; the result is assigned to the field's type, so a view
        // of another type under that id fails with a ClassCastException.
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.date;
        TextView date = ViewBindings.findChildViewById(rootView, id);
        if (date == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.body;
        // Both lookups at R.id.body return the same first matching descendant, so once this check
        // passes the one for body cannot fail.
        TextView articleText = ViewBindings.findChildViewById(rootView, id);
        if (articleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.body;
        TextView body = ViewBindings.findChildViewById(rootView, id);
        if (body == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.infoButton;
        MaterialButton infoButton = ViewBindings.findChildViewById(rootView, id);
        if (infoButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.shareButton;
        MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
        if (shareButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast comes after every child lookup has passed, so a root that is not a LinearLayout
        // fails only here, with a ClassCastException.
        return new ArticleFeaturedBinding((LinearLayout) rootView, image, title, subtitle, date, articleText, body, button, infoButton, shareButton);
    }
}
