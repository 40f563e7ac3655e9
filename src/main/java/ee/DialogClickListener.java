package ee;

import android.content.DialogInterface;

import ra.KProperty;

import la.Intrinsics;

import nb.CoroutineLauncher;

import gf.SaveStartNumber;

import di.ConsentDialog;

import jd.FilterState;

import e.ViewModelScopes;

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;

/**
 * Dialog button listener. caseId 0 expects the filter sheet, 1 the image setup fragment, 2 the
 * start number sheet, and anything else a ConsentDialog. The which argument is ignored, so every
 * button it is attached to acts the same.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int caseId;
    public final Object owner;


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseId) {
            case 0: {
                final EventFilterBottomSheetFragment this$0 = (EventFilterBottomSheetFragment) owner;

                KProperty<Object>[] properties = EventFilterBottomSheetFragment.delegatedProperties;

                Intrinsics.e(this$0, "this$0");

                EventFilterAdapter adapter = this$0.adapter;
                // A null adapter never reaches the reset, because that branch ends in a throw.
                if (adapter != null) {
                    adapter.items.clear();
                    // Once the items are cleared, the filter state is replaced by the same default
                    // FilterState that ResultObserver uses for null input.
                    this$0.getViewModel().filterState.m(new FilterState(null, null, null, null, null, null, null, 2047));
                } else {
                    Intrinsics.l("adapter");
                    throw null;
                }
                return;
            }
            case 1: {
                ProfileSetupImageFragment this$0 = (ProfileSetupImageFragment) owner;

                Intrinsics.e(this$0, "this$0");

                this$0.galleryLauncher.a("image/*");
                return;
            }
            case 2: {
                final ProfileStartNumberBottomSheetFragment this$0 = (ProfileStartNumberBottomSheetFragment) owner;
                KProperty<Object>[] properties = ProfileStartNumberBottomSheetFragment.delegatedProperties;
                Intrinsics.e(this$0, "this$0");

                ProfileStartNumberViewModel this_launch = this$0.getViewModel();
                CoroutineLauncher.s(ViewModelScopes.n(this_launch), null, new SaveStartNumber(this_launch, null), 3);
                return;
            }
        }

        final ConsentDialog this$0 = (ConsentDialog) owner;
        Intrinsics.e(this$0, "this$0");
        this$0.b(true);
    }

    public DialogClickListener(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }
}
