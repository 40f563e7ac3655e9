/*
 * Dispatches a click to one of eight branches chosen by kind. The branches handle a dialog's
 * second button on AppCompat and framework dialogs, open an event's secondary url, follow a
 * participant or show rankings. Others store an old pin, select a filter option, or show a
 * registration screen's country popup. owner and extra are final and cast per branch, so each
 * instance performs one fixed action. A kind given objects of other types throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import app.extensions.ExtensionsKt;

import filteroptions.FilterOptionsSheet;

import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

/** Click listener shared by several screens; {@code kind} selects the handler that runs. */
public final class ParticipantClickListener implements View.OnClickListener {

    /**
     * 0 to 6 have cases; any other value reaches the MaterialRegisterFragment popup branch.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    @Override
    public final void onClick(View targetView) {
        switch (kind) {
            case 0: {
                EventAlertDialogBuilder builder = (EventAlertDialogBuilder) this.owner;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.extra;
                DialogInterface.OnClickListener onClickListener = builder.secondButtonListener;
                if (onClickListener != null) {
                    // builder.layoutMode is passed as the which argument; dismissal follows
                    // whether or not a second-button listener exists.
                    onClickListener.onClick(alertDialog, builder.layoutMode);
                }
                alertDialog.dismiss();
                break;
            }
            case 1: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.owner;
                Event event = (Event) this.extra;
                // Uses the event's secondaryUrl, whereas ActionClickListener case 3 opens
                // event.url from the same fragment type.
                ExtensionsKt.openUrl(fragment, event.secondaryUrl);
                break;
            }
            case 2: {
                ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) this.owner;
                Participant participant = (Participant) this.extra;
                // Same follow call as ArticleClickListener case 3.
                ParticipantDetailBottomSheetFragment.followParticipant(fragment, participant);
                break;
            }
            case 3: {
                ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) this.owner;
                Participant participant = (Participant) this.extra;
                long participantId = participant.id;
                // Rankings are requested before navigating; the NavController comes from
                // parentLazy, as in ArticleClickListener case 5.
                fragment.getViewModel().showRankings(participantId);
                ((NavController) fragment.parentLazy.getValue()).navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list);
                break;
            }
            case 4: {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) this.owner;
                TextView textView = (TextView) this.extra;
                // Non-numeric or out-of-range text makes parseInt throw NumberFormatException;
                // "007" is stored as 7.
                fragment.getViewModel().setOldPin(Integer.parseInt(textView.getText().toString()));
                break;
            }
            case 5: {
                FilterOptionsSheet sheet = (FilterOptionsSheet) this.owner;
                FilterOption filterOption = (FilterOption) this.extra;
                // Selects by option id with null as the second argument, as the
                // FilterOptionsFragment branch of ArticleClickListener does.
                sheet.viewModel.select(filterOption.id, null);
                break;
            }
            case 6: {
                EventAlertDialogBuilder builder = (EventAlertDialogBuilder) this.owner;
                Dialog dialog = (AlertDialog) this.extra;
                DialogInterface.OnClickListener onClickListener = builder.secondButtonListener;
                if (onClickListener != null) {
                    // Same steps as case 0, but for a framework android.app.AlertDialog.
                    onClickListener.onClick(dialog, builder.layoutMode);
                }
                dialog.dismiss();
                break;
            }
            default: {
                MaterialRegisterFragment fragment = (MaterialRegisterFragment) this.owner;
                PopupMenu countryPopup = (PopupMenu) this.extra;
                // The keyboard is hidden using the clicked view before the country popup appears.
                ExtensionsKt.hideKeyboard(fragment, targetView);
                countryPopup.show();
                break;
            }
        }
    }

    /**
     * Arguments come as owner, extra, kind; mismatched types surface only when onClick casts them.
     */
    public ParticipantClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
}
