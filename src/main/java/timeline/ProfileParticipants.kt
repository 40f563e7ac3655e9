package timeline

/** The own profile with the followed participants, as the following strip's observer reads them. */
typealias ProfileParticipants = TimelineState
