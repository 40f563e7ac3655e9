package contact

import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment

/** The contact sheet's views under the name this package's observer uses. */
internal val ContactBottomSheetFragment.binding get() = views
