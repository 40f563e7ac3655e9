package app.extensions

import mh.Resource

/** [dataOrNull] read as a property, as the settings view model does. */
val <T> Resource<T>.dataOrNull: T? get() = dataOrNull()
