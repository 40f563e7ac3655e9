/*
 * Holds typed references to the contact sheet's root and sixteen views, so screen code can fill
 * and show them directly. The inflate methods create the layout and pass its root to bind. bind
 * can also be called on its own: it resolves each required child in a fixed order and stops at the
 * first one that is absent, so a binding returned by bind has every field set. The container field
 * does not name a separate child: bind stores the root there, so rootView and container are one
 * LinearLayout.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_contact_bottom_sheet: The contact sheet: the organiser's address, phone, e-mail, text and social links. */
public final class FragmentContactBottomSheetBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes this same object as container.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind assigns the root view itself to this field.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView organization;

    @NonNull
    public final TextView street;

    @NonNull
    public final TextView postalcode;

    @NonNull
    public final LinearLayout phoneContainer;

    @NonNull
    public final ImageView imagePhone;

    @NonNull
    public final TextView phone;

    @NonNull
    public final LinearLayout emailContainer;

    @NonNull
    public final ImageView imageEmail;

    @NonNull
    public final TextView email;

    @NonNull
    public final TextView text;

    @NonNull
    public final LinearLayout socialContainer;

    @NonNull
    public final LinearLayout socialLinksContainer;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Public, so a binding can be assembled without bind. Nothing here checks the arguments, and
     * bind passes the root as both rootView and container.
     */
    public FragmentContactBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ProgressBar loader, @NonNull LinearLayout content, @NonNull TextView organization, @NonNull TextView street, @NonNull TextView postalcode, @NonNull LinearLayout phoneContainer, @NonNull ImageView imagePhone, @NonNull TextView phone, @NonNull LinearLayout emailContainer, @NonNull ImageView imageEmail, @NonNull TextView email, @NonNull TextView text, @NonNull LinearLayout socialContainer, @NonNull LinearLayout socialLinksContainer, @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.container = container;
        this.loader = loader;
        this.content = content;
        this.organization = organization;
        this.street = street;
        this.postalcode = postalcode;
        this.phoneContainer = phoneContainer;
        this.imagePhone = imagePhone;
        this.phone = phone;
        this.emailContainer = emailContainer;
        this.imageEmail = imageEmail;
        this.email = email;
        this.text = text;
        this.socialContainer = socialContainer;
        this.socialLinksContainer = socialLinksContainer;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root is detached and the caller must
        // add it to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters for the root, since attachToRoot
        // is false; the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_contact_bottom_sheet, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing the exception is thrown while
        // the root is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentContactBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing-view check runs.
        LinearLayout container = (LinearLayout) rootView;
        id = R.id.loader;
        // findChildViewById searches the root's descendants. id is overwritten before each lookup
        // so that the throw names the view that failed. For example, if only phone is absent,
        // every view from loader through imagePhone resolves, the phone lookup returns null, the
        // message names phone's resource, and emailContainer onward are never searched.
        ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.organization;
        TextView organization = ViewBindings.findChildViewById(rootView, id);
        if (organization == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.street;
        TextView street = ViewBindings.findChildViewById(rootView, id);
        if (street == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.postalcode;
        TextView postalcode = ViewBindings.findChildViewById(rootView, id);
        if (postalcode == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.phoneContainer;
        LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
        if (phoneContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imagePhone;
        ImageView imagePhone = ViewBindings.findChildViewById(rootView, id);
        if (imagePhone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.phone;
        TextView phone = ViewBindings.findChildViewById(rootView, id);
        if (phone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.emailContainer;
        LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
        if (emailContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imageEmail;
        ImageView imageEmail = ViewBindings.findChildViewById(rootView, id);
        if (imageEmail == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.email;
        TextView email = ViewBindings.findChildViewById(rootView, id);
        if (email == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.socialContainer;
        LinearLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
        if (socialContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.socialLinksContainer;
        LinearLayout socialLinksContainer = ViewBindings.findChildViewById(rootView, id);
        if (socialLinksContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.actionButton;
        // Each result is cast to the declared type when it is assigned. A view that has this id
        // but is not a MaterialButton therefore throws ClassCastException, not the missing-view
        // NullPointerException.
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Arguments must follow the constructor's parameter order. Neighbours share types, such as
        // the TextViews street and postalcode and the LinearLayout containers, so swapping two of
        // them still compiles and silently binds the wrong views.
        return new FragmentContactBottomSheetBinding((LinearLayout) rootView, container, loader, content, organization, street, postalcode, phoneContainer, imagePhone, phone, emailContainer, imageEmail, email, text, socialContainer, socialLinksContainer, actionButton);
    }
}
