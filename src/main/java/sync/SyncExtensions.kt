package sync

import main.MainDependencies

/** Waits until the event's data is loaded (again where [force]). */
suspend fun MainDependencies.awaitValue(force: Boolean) = sync(force)
