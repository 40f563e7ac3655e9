/*
 * Routes a CompoundButton's checked change to one of two targets chosen by caseId. Case 0 forwards
 * the button and its new state to a Function2 callback. Any other value stores the state as the
 * accepted flag in a MaterialRegisterFragment's view model. The owner must have the type its
 * caseId expects, or the cast fails on the first change.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.components.SwitchItem;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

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
            default: {

                final MaterialRegisterFragment this$0 = (MaterialRegisterFragment) owner;

                MaterialRegisterFragment.Companion companion = MaterialRegisterFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // Every toggle writes the new state straight through, so the view model always
                // holds the latest value.
                this$0.getViewModel().setAccepted(exclusive);
            }
        }

    }

    public CheckChangeListener(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }
}
