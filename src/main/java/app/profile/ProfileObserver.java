/*
 * Handles three profile-screen updates, chosen by kind, all acting on the stored ProfileFragment.
 * Kind 0 toggles the loading overlay, kind 1 offers the newsletter prompt at most once per event
 * id, and any other kind opens the QR bottom sheet.
 */
package app.profile;

import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.extensions.ExtensionsKt;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import nu.veldezo.event_core.databinding.FragmentProfileBinding;

import java.util.List;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.profile.ProfileFragment;

import preferences.UnitPreferences;

import java.util.ArrayList;

import theme.ThemeColors;

public final class ProfileObserver implements Observer {
    // Selects which callback runs in onChanged
    public final int kind;
    public final ProfileFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int currentKind = this.kind;
        int ask = 0;
        switch (currentKind) {
            case 0: {
                ProfileFragment fragment = this.fragment;
                Boolean it = (Boolean) obj;
                FragmentProfileBinding binding = fragment.profileBinding();
                la.i_2.e(fragment, "this$0");
                View loadingOverlay = binding.loadingOverlay;
                la.i_2.d(loadingOverlay, "binding.loadingOverlay");
                la.i_2.d(it, "it");
                // The overlay is visible while the flag is true and gone otherwise.
                loadingOverlay.setVisibility(it.booleanValue() ? 0 : 8);
                return;
            }
            case 1: {
                final ProfileFragment fragment = this.fragment;
                Boolean it = (Boolean) obj;
                la.i_2.e(fragment, "this$0");
                // The profile is read from the view model when the value arrives; the emitted
                // Boolean is not used.
                Profile profile = (Profile) fragment.profileViewModel().getProfile().getValue();
                // A copy of the stored id list, so adding to it does not change the list that
                // getIds returns.
                List askedIds = new ArrayList<>(UnitPreferences.getIds());
                List<Long> ids = UnitPreferences.getIds();
                ThemeColors themeColors = ThemeColors.instance;
                // The newsletter prompt is shown at most once per event id
                if (!ids.contains(themeColors.getId())) {
                    if (profile != null) {
                        EventSettings eventSettings = profile.eventSettings;
                        if (eventSettings != null && !eventSettings.newsletter) {
                            // The prompt is due only when the profile and its event settings both
                            // exist and newsletter is false. If the profile or its settings are
                            // null, nothing is recorded and the check runs again on the next
                            // emission.
                            ask = 1;
                        }
                    }
                    if (ask != 0) {
                        Long id = themeColors.getId();
                        askedIds.add(id);
                        SharedPreferences sharedPreferences = UnitPreferences.defaultPreferences;
                        // If defaultPreferences was never set, throw null raises a
                        // NullPointerException before anything is saved or shown.
                        if (sharedPreferences == null) {
                            la.i_2.l("defaultPreferences");
                            throw null;
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        la.i_2.d(editor, "editMe");
                        // The current id is saved before navigating, joined with semicolons; with
                        // stored ids 3 and 7 and current id 9, the value becomes 3;7;9.
                        ExtensionsKt.putPreference(editor, new kotlin.Pair<>("newsletter_asked", android.text.TextUtils.join(";", askedIds)));
                        editor.apply();
                        fragment.getNavController().navigate(R.id.action_profile_to_newsletterBottomSheetFragment);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                ProfileFragment fragment = this.fragment;
                Boolean it = (Boolean) obj;
                la.i_2.e(fragment, "this$0");
                // Any kind other than 0 and 1 opens the QR sheet on every emission, whatever the
                // value.
                fragment.getNavController().navigate(R.id.action_profile_to_profileQrBottomSheetFragment);
                return;
            }
        }
    }

    public ProfileObserver(ProfileFragment profileFragment, int kind) {
        this.kind = kind;
        this.fragment = profileFragment;
    }
}
