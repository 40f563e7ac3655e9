/*
 * Binds the profile QR sheet's layout: the name, the QR image with its loader, four corner images,
 * and the share and scan buttons. bind looks up these nine views in order and throws naming the
 * first one missing. The constructor then fills the alias fields: container and content both hold
 * the root itself, and qrImage holds the same view as qrCode, so each pair is two names for one
 * view.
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

/** View binding of fragment_profile_qr_bottom_sheet: the name, the QR code in its corners, share and scan. [qrImage] and [content] are the code and the container under the names the observers use. */
public final class FragmentProfileQrBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final ImageView topLeft;

    @NonNull
    public final ImageView topRight;

    @NonNull
    public final ImageView bottomLeft;

    @NonNull
    public final ImageView bottomRight;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final MaterialButton scanQrButton;

    /**
     * Takes the root plus nine looked-up views; the three alias fields are not parameters but
     * copies of these references.
     */
    private FragmentProfileQrBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
            @NonNull ImageView qrCode, @NonNull ProgressBar loader, @NonNull ImageView topLeft,
            @NonNull ImageView topRight, @NonNull ImageView bottomLeft, @NonNull ImageView bottomRight,
            @NonNull MaterialButton shareButton, @NonNull MaterialButton scanQrButton) {
        this.rootView = rootView;
        // The root is reused, not looked up, so container, content and getRoot all return one
        // LinearLayout, and changes made through any of them act on the whole sheet.
        this.container = rootView;
        this.content = rootView;
        this.name = name;
        this.qrCode = qrCode;
        this.qrImage = qrCode;
        this.loader = loader;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.shareButton = shareButton;
        this.scanQrButton = scanQrButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileQrBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileQrBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends its layout params during inflation; attaching happens only on request,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_profile_qr_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileQrBottomSheetBinding bind(@NonNull View rootView) {
        int id = R.id.name;
        // Each failed lookup breaks out with id holding that view's id. For example, a missing
        // loader leaves id at R.id.loader and skips the six lookups after it.
        missing: {
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missing;
            id = R.id.qrCode;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) break missing;
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) break missing;
            id = R.id.topLeft;
            ImageView topLeft = ViewBindings.findChildViewById(rootView, id);
            if (topLeft == null) break missing;
            id = R.id.topRight;
            ImageView topRight = ViewBindings.findChildViewById(rootView, id);
            if (topRight == null) break missing;
            id = R.id.bottomLeft;
            ImageView bottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (bottomLeft == null) break missing;
            id = R.id.bottomRight;
            ImageView bottomRight = ViewBindings.findChildViewById(rootView, id);
            if (bottomRight == null) break missing;
            id = R.id.shareButton;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) break missing;
            id = R.id.scanQrButton;
            MaterialButton scanQrButton = ViewBindings.findChildViewById(rootView, id);
            if (scanQrButton == null) break missing;
            // Only reached when all nine views were found, and the cast needs a LinearLayout root.
            return new FragmentProfileQrBottomSheetBinding((LinearLayout) rootView, name, qrCode, loader,
                    topLeft, topRight, bottomLeft, bottomRight, shareButton, scanQrButton);
        }
        // Resolves the int id to its resource name so the message says which view is absent;
        // concat yields the same text as the + form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
