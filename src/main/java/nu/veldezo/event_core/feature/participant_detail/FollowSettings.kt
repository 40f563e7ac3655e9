package nu.veldezo.event_core.feature.participant_detail

import android.content.Context
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The sheet's follow button: follows the participant, or unfollows it after the user confirms;
 * [onDismiss] runs when the user cancels. The same as MainViewModel.unfollowParticipant.
 */
fun MainViewModel.applyNotificationSettings(context: Context, participant: Participant, onDismiss: () -> Unit) =
    unfollowParticipant(context, participant, onDismiss)
