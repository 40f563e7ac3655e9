package nu.veldezo.event_core.feature.profile.start_number

/**
 * First is the typed start number, null before any input; second is the current view state,
 * null before the first one.
 */
typealias ViewData = Pair<String?, ProfileStartNumberViewModel.ViewState?>
