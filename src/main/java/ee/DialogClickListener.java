/*
 * Handles a dialog button press by caseId, with each branch acting on the fragment or dialog
 * passed as owner. The branches clear an event filter, open an image picker, save a start number,
 * or call the consent dialog. The dialog argument and the which value are never read, so the same
 * action runs for whichever button this listener is attached to. A wrong owner type fails with
 * ClassCastException only when the button is pressed.
 */
package ee;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import gf.SaveStartNumber;

import di.ConsentDialog;

import eventfilter.EventFilter;

import androidx.lifecycle.ViewModelKt;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final Object owner;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseId) {
            case 0: {
                final EventFilterBottomSheetFragment this$0 = (EventFilterBottomSheetFragment) owner;

                Intrinsics.checkNotNullParameter(this$0, "this$0");

                FilterAdapter adapter = this$0.adapter;
                if (adapter != null) {
                    adapter.items.clear();
                    // Once the items are cleared, the filter state is replaced by the same default
                    // EventFilter that ResultObserver uses for null input.
                    this$0.getViewModel().getFilterResult().setValue(new EventFilter());
                } else {
                    // The adapter is assigned after the fragment is created. Pressing before then
                    // throws UninitializedPropertyAccessException, and the throw null only
                    // satisfies the compiler, because the call before it never returns.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                return;
            }
            case 1: {
                ProfileSetupImageFragment this$0 = (ProfileSetupImageFragment) owner;

                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // Opens the gallery picker restricted to image MIME types. The picked image
                // arrives through the launcher's registered callback, not here.
                this$0.galleryLauncher.launch("image/*");
                return;
            }
            case 2: {
                final ProfileStartNumberBottomSheetFragment this$0 = (ProfileStartNumberBottomSheetFragment) owner;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                ProfileStartNumberViewModel this_launch = this$0.getViewModel();
                // The save runs as a coroutine in the view model's scope. It starts right away and
                // is cancelled when the view model is cleared, not when the dialog closes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this_launch), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveStartNumber(this_launch, null));
                return;
            }
        }

        // Any caseId above 2, or a negative one, treats the owner as a ConsentDialog and calls b
        // with true.
        final ConsentDialog this$0 = (ConsentDialog) owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.b(true);
    }

    public DialogClickListener(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }
}
