package nu.veldezo.event_core.data.model

/** How a filter row takes its value; the ordinal is the row's view type. */
enum class FilterType {
    TEXT_INPUT,
    TEXT_PICKER,
    TOGGLE,
    BUTTON,
    SLIDER,
    RANGE_SLIDER,
    DATE_PICKER,
}
