package nu.veldezo.event_core.databinding

/** The GPS setup page's binding, under the name its screen imports. */
typealias FragmentProfileSetupGpsBinding = databinding.ProfileSetupGpsBinding
