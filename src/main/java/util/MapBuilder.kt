package util

/** Collects the entries of a map in insertion order, as ViewModelFactory builds its provider map. */
class MapBuilder {

    @JvmField
    val map: MutableMap<String, Any?> = LinkedHashMap()

    fun put(key: String, value: Any?) {
        map[key] = value
    }
}
