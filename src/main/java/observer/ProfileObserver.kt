package observer

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.qr.ProfileQrBottomSheetFragment

/** Shows the signed-in profile on the QR sheet: its name, and the QR code of its participant. */
class ProfileObserver(private val fragment: ProfileQrBottomSheetFragment) : Observer<Profile?> {

    override fun onChanged(value: Profile?) {
        fragment.showProfile(value)
    }
}
