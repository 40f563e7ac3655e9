package sd

/** The date formatter under the name the timeline header uses. */
typealias DateFormatter = dates.DateFormatter
