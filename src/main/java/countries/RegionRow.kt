package countries

/** A row of the country list that can be open: an open ([expanded]) row is followed by its [children]. */
abstract class RegionRow(@JvmField val expanded: Boolean, @JvmField val children: List<Any?>)
