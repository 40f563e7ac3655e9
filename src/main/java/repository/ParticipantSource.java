package repository;

import androidx.lifecycle.MediatorLiveData;

import nu.veldezo.event_core.data.model.Participant;

/**
 * A participant as ParticipantsRepository keeps it. Declared in Java so that Kotlin callers may
 * read its value as nullable (the share-result screen) or not (the follow-by-pin screen).
 */
public class ParticipantSource extends MediatorLiveData<Participant> {
}
