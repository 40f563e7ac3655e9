package model

import nu.veldezo.event_core.data.model.ListShortcut

/** The shortcut list of an event, as the shortcut DAO keeps it. */
typealias Shortcut2 = List<ListShortcut>
