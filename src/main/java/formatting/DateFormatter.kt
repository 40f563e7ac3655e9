package formatting

/** The lists' date and duration formatting, under the name the program and articles import. */
typealias DateFormatter = dates.DateFormatter
