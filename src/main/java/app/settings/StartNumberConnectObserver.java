/*
 * Observes two LiveData values for the start-number settings screen, with the constructor's type
 * picking the reaction. Type 0 treats the value as a loading flag and swaps the connect and
 * disconnect buttons for a loader while it is true. Any other type treats the value as a finished
 * flag and switches the connect button's label between a finish text and a connect text.
 */
package app.settings;

import android.view.View;

import androidx.lifecycle.Observer;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;

public final class StartNumberConnectObserver implements Observer {
    /**
     * 0 selects the loading branch, and any other value selects the label branch.
     */
    public final int type;
    public final SettingsEditProfileStartNumberFragment fragment;

    public StartNumberConnectObserver(SettingsEditProfileStartNumberFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                SettingsEditProfileStartNumberFragment fragment = this.fragment;
                Boolean loading = (Boolean) obj;
                KProperty<Object>[] properties = SettingsEditProfileStartNumberFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View connectButton = fragment.getBinding().connectButton;
                Intrinsics.checkNotNullExpressionValue(connectButton, "binding.connectButton");
                // XOR with true negates the flag, so both buttons are VISIBLE when not loading and
                // GONE while loading; the loader does the reverse.
                connectButton.setVisibility(loading.booleanValue() ^ true ? 0 : 8);
                View disconnectButton = fragment.getBinding().disconnectButton;
                Intrinsics.checkNotNullExpressionValue(disconnectButton, "binding.disconnectButton");
                disconnectButton.setVisibility(loading.booleanValue() ^ true ? 0 : 8);
                View loader = fragment.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
                loader.setVisibility(loading.booleanValue() ? 0 : 8);
                return;
            default:
                SettingsEditProfileStartNumberFragment fragment2 = this.fragment;
                Boolean loading2 = (Boolean) obj;
                KProperty<Object>[] properties2 = SettingsEditProfileStartNumberFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                EventButton eventButton = fragment2.getBinding().connectButton;
                Intrinsics.checkNotNullExpressionValue(loading2, "it");
                // true shows the finish label and false the connect label; a null value fails the
                // check above.
                eventButton.setText(loading2.booleanValue() ? R.string.general_finish : R.string.profile_setup_start_number_connect);
                return;
        }
    }
}
