package app.settings

/** The timetable's screen analytics, as its view model names them (the factory hands it a Clock). */
typealias Preferences = time.Clock
