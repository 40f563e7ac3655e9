package app.extensions

/** This many dp in pixels, as [dpToPx] gives them. */
val Int.dpToPx: Int
    get() = dpToPx()
