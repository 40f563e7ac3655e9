package app.util

/** The date formatter under the name the featured update uses. */
typealias DateFormatter = dates.DateFormatter
