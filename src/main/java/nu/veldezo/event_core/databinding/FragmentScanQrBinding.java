/*
 * Builds the QR scanning screen's view binding: a camera barcode scanner view, a back control, and
 * a loading overlay with a progress indicator. inflate creates the tree from the layout resource
 * and calls bind. bind checks the four children in nested order; only when all are present does it
 * call the private constructor, with the root cast to FrameLayout.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_scan_qr: the camera scanner, a back button and a loading overlay. */
public final class FragmentScanQrBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, so the layout may use any widget for back; only its presence is
     * checked.
     */
    @NonNull
    public final View back;

    @NonNull
    public final ProgressBar loadingIndicator;

    /**
     * A separate frame from loadingIndicator; bind looks up each on its own, so both must exist
     * even though one is shown over the scanner.
     */
    @NonNull
    public final FrameLayout loadingOverlay;

    /**
     * The zxing-android-embedded scanner view that renders the camera preview; this class only
     * locates it.
     */
    @NonNull
    public final DecoratedBarcodeView scanner;

    private FragmentScanQrBinding(@NonNull FrameLayout rootView, @NonNull View back,
            @NonNull ProgressBar loadingIndicator, @NonNull FrameLayout loadingOverlay,
            @NonNull DecoratedBarcodeView scanner) {
        this.rootView = rootView;
        this.back = back;
        this.loadingIndicator = loadingIndicator;
        this.loadingOverlay = loadingOverlay;
        this.scanner = scanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds to parent only when asked; parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_scan_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScanQrBinding bind(@NonNull View rootView) {
        // id advances before each nested lookup so the final throw names the first view found
        // missing, e.g. scanner if the first three exist.
        int id = R.id.back;
        View back = ViewBindings.findChildViewById(rootView, id);
        if (back != null) {
            id = R.id.loading_indicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator != null) {
                id = R.id.loading_overlay;
                FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
                if (loadingOverlay != null) {
                    id = R.id.scanner;
                    DecoratedBarcodeView scanner = ViewBindings.findChildViewById(rootView, id);
                    if (scanner != null) {
                        return new FragmentScanQrBinding((FrameLayout) rootView, back, loadingIndicator, loadingOverlay, scanner);
                    }
                }
            }
        }
        // Shared exit for every failed lookup in the chain above.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
