/*
 * Dispatches a click to one of nine branches chosen by kind. The branches handle a dialog's first
 * button on AppCompat or framework dialogs, opening an article detail and confirming a date-range
 * picker. Others follow a participant, show rankings, show a participant on the map from the
 * detail or profile screen, or select a filter option. owner and extra are final and cast per
 * branch, so each instance performs one fixed action. A kind given objects of other types throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

import articles.ArticleNavigation;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

import destinations.ArticleDestination;

import app.filter.DateRangeHost;

import filteroptions.FilterOptionsFragment;

import map.ShowOnMapDirections;

import navigation.NavigationHelper;

import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.article.GeneralArticleFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;

/** Click listener shared by several screens; {@code kind} selects the handler that runs. */
public final class ArticleClickListener implements View.OnClickListener {

    /**
     * Values 0 to 7 pick their own case; any other value runs the default, which handles a
     * framework AlertDialog.
     */
    public final int kind;
    /**
     * First object of the branch, cast per kind; in case 1 it is the article rather than a screen.
     */
    public final Object owner;
    /**
     * Second object of the branch, cast per kind; in case 1 it is the fragment.
     */
    public final Object extra;

    @Override
    public final void onClick(View targetView) {
        switch (kind) {
            case 0: {
                // Calls the first-button listener with 0 as the which argument and only then
                // dismisses; a null listener skips the call but not the dismissal.
                EventAlertDialogBuilder builder = (EventAlertDialogBuilder) this.owner;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.extra;
                DialogInterface.OnClickListener onClickListener = builder.firstButtonListener;
                if (onClickListener != null) {
                    onClickListener.onClick(alertDialog, 0);
                }
                alertDialog.dismiss();
                break;
            }
            case 1: {
                // owner and extra are reversed here compared with most branches; requireActivity
                // throws IllegalStateException if the fragment is no longer attached to an
                // activity.
                Article article = (Article) this.owner;
                Fragment fragment = (GeneralArticleFragment) this.extra;
                ArticleNavigation.openArticle(fragment.requireActivity(), new ArticleDestination.Detail(article.id));
                break;
            }
            case 2: {
                DateRangeHost host = (DateRangeHost) this.owner;
                MaterialDatePicker datePicker = (MaterialDatePicker) this.extra;
                // The picker's selection goes through the picker's own listener, which turns it
                // into the range handed to the receiver.
                new app.filter.DateRangeSelectionListener(host).onPositiveButtonClick(datePicker.getSelection());
                break;
            }
            case 3: {
                ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) this.owner;
                Participant participant = (Participant) this.extra;
                // Following is delegated to the fragment's static followParticipant with the
                // participant fixed at construction, the same call as ParticipantClickListener
                // case 2.
                ParticipantDetailBottomSheetFragment.followParticipant(fragment, participant);
                break;
            }
            case 4: {
                ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) this.owner;
                Participant participant = (Participant) this.extra;
                long participantId = participant.id;
                // Rankings are requested for the participant id before navigating. The
                // NavController comes from the lazy held in navArgs.
                fragment.getViewModel().showRankings(participantId);
                ((NavController) fragment.navArgs.getValue()).navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list);
                break;
            }
            case 5: {
                ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) this.owner;
                Participant participant = (Participant) this.extra;
                ParticipantDetailViewModel viewModel = fragment.getViewModel();
                long participantId = participant.id;
                // Tracking precedes navigation, so the click is recorded even if navigation then
                // throws; the event carries only the participant id.
                viewModel.helper.sender.track(new AnalyticsEvent("participant_detail_click_show_on_map", new AnalyticsParams.ParticipantShowOnMap(participantId)));
                NavController navController = (NavController) fragment.parentLazy.getValue();
                long raceId = participant.raceId;
                // The map destination takes participant id and race id, so participant 12 in race
                // 3 becomes ShowOnMapDirections(12, 3).
                NavigationHelper.navigate(navController, new ShowOnMapDirections(participant.id, raceId));
                break;
            }
            case 6: {
                EventProfileFragment fragment = (EventProfileFragment) this.owner;
                Profile profile = (Profile) this.extra;
                // The profile must carry a participant, otherwise reading its id throws
                // NullPointerException; unlike case 5, no analytics event is sent.
                Participant participant = profile.participant;
                NavController navController = fragment.getNavController();
                long participantId = participant.id;
                long raceId = participant.raceId;
                NavigationHelper.navigate(navController, new ShowOnMapDirections(participantId, raceId));
                break;
            }
            case 7: {
                FilterOptionsFragment optionsFragment = (FilterOptionsFragment) this.owner;
                FilterOption filterOption = (FilterOption) this.extra;
                // Selects by option id with null as the second argument, matching the
                // FilterOptionsSheet branch of ParticipantClickListener.
                optionsFragment.viewModel.select(filterOption.id, null);
                break;
            }
            default: {
                // Same steps as case 0, but for a framework android.app.AlertDialog.
                EventAlertDialogBuilder builder = (EventAlertDialogBuilder) this.owner;
                Dialog dialog = (AlertDialog) this.extra;
                DialogInterface.OnClickListener onClickListener = builder.firstButtonListener;
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, 0);
                }
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Arguments come as owner, extra, kind and are not checked, so a mismatched pairing surfaces
     * only on click.
     */
    public ArticleClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
}
