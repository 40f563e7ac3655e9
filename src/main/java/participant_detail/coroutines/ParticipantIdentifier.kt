package participant_detail.coroutines

/** The participant that the detail screen's requests are about. */
data class ParticipantIdentifier(val participantId: Long)
