/*
 * Forwards a switch's new checked state to the target chosen by caseId. The target is a callback,
 * the age_permission preference in the material register fragment's view model, or the checked
 * flag in the other register fragment's view model. Nothing is stored here between changes, so
 * each toggle is handled on its own as it happens.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.components.SwitchItem;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checked-change listener shared by switches. caseId 0 expects a Function2 owner, 1 a
 * MaterialRegisterFragment, and any other value a VeldezoRegisterFragment.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseId;
    public final Object owner;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean exclusive) {
        switch (caseId) {
            case 0: {
                Function2 onChanged = (Function2) owner;
                int defaultStyle = SwitchItem.DEFAULT_STYLE;
                onChanged.invoke(buttonView, exclusive);
                return;
            }
            case 1: {
                final MaterialRegisterFragment this$0 = (MaterialRegisterFragment) owner;

                MaterialRegisterFragment.Companion companion = MaterialRegisterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // The state is written straight to preferences under age_permission, and each
                // change overwrites the value stored before it.
                this$0.getViewModel().preferences.putBoolean("age_permission", exclusive);
                return;
            }
        }

        // Any caseId other than 0 or 1 reaches here, including negative values.
        final VeldezoRegisterFragment this$0 = (VeldezoRegisterFragment) owner;

        VeldezoRegisterFragment.Companion companion = VeldezoRegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.getViewModel().setChecked(exclusive);
    }

    /**
     * The constructor takes owner first and caseId second, and the owner must match the type that
     * this caseId casts to.
     */
    public SwitchCheckListener(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }
}
