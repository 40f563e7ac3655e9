package nu.veldezo.event_core.data.model

/** The screen that a BUTTON filter row opens to choose its value. */
enum class FilterScreenType {
    OPTIONS,
    DATE,
}
