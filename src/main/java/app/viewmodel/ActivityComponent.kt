package app.viewmodel

/** The activity-scoped part of the DI; ViewModelFactory takes it but none of its view models needs it yet. */
class ActivityComponent
