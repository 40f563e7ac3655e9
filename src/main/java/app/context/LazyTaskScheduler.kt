package app.context

import com.bugsnag.android.TaskType
import p2.h_2

abstract class LazyTaskScheduler {
    val tasks = arrayListOf<Lazy<*>>()
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy { initializer() }.also { lazy ->
        tasks.add(lazy)
    }

    fun runTasks(bgTaskService: h_2, taskType: TaskType) {
        runCatching {
            // Reading each value runs every registered initializer; any exception from b() or
            // get() is discarded.
            bgTaskService.b(taskType, Runnable { tasks.forEach { it.value } }).get()
        }
    }
}
