/*
 * Dispatches a click to one of eight branches chosen by kind. The branches handle a dialog's
 * negative button on AppCompat and framework dialogs and an adapter-position click. Others open a
 * featured article, a social link or the participate flow, toggle the sport filter list, or show a
 * registration screen's country popup. owner and extra are final and cast per branch, so each
 * instance's action is fixed when it is built. A mismatched kind throws ClassCastException on the
 * first click.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParams;

import articles.ArticleNavigation;

import com.mylaps.eventapp.euroeyescyclassics2021.R;

import databinding.ImageOverlayBinding2;

import destinations.ArticleDestination;

import app.extensions.ExtensionsKt;

import filter.SportFilterFragment;

import ee.FilterItem;

import kotlin.jvm.functions.Function1;

import navigation.NavigationHelper;

import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

import participate.ParticipateDirections;

import app.article.TabNavigator;

/** Click listener shared by several screens; {@code kind} selects the handler that runs. */
public final class EventClickListener implements View.OnClickListener {

    /**
     * 0 to 6 each have a case; any other value reaches the default, which shows a register
     * fragment's country popup rather than handling a dialog.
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
                DialogInterface.OnClickListener onClickListener = builder.negativeButtonListener;
                // -2 is DialogInterface.BUTTON_NEGATIVE, so the listener sees a negative-button
                // press; dismissal follows whether or not a listener is set.
                if (onClickListener != null) {
                    onClickListener.onClick(alertDialog, -2);
                }
                alertDialog.dismiss();
                break;
            }
            case 1: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.owner;
                Function1 onClick = (Function1) this.extra;
                // -1 is NO_POSITION, returned while the holder is not bound to an item; a holder
                // at position 5 passes 5 to the callback.
                int position = viewHolder.getBindingAdapterPosition();
                if (position != -1) {
                    onClick.invoke(Integer.valueOf(position));
                    break;
                }
                break;
            }
            case 2: {
                // owner holds the article and extra the featured fragment; the article id becomes
                // the detail destination opened from the fragment's activity.
                Article article = (Article) this.owner;
                Fragment fragment = (FeaturedArticleFragment) this.extra;
                ArticleNavigation.openArticle(fragment.requireActivity(), new ArticleDestination.Detail(article.id));
                break;
            }
            case 3: {
                ContactBottomSheetFragment fragment = (ContactBottomSheetFragment) this.owner;
                SocialLink link = (SocialLink) this.extra;
                // The url comes from the social link captured at construction, not from the
                // clicked view.
                ExtensionsKt.openUrl(fragment, link.url);
                break;
            }
            case 4: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.owner;
                Event event = (Event) this.extra;
                EventDetailViewModel viewModel = fragment.getViewModel();
                TabNavigator tabNavigator = viewModel.helper;
                // The click is tracked with the event id and name before navigating, so it is
                // recorded even if navigation throws.
                tabNavigator.sender.track(new AnalyticsEvent("event_detail_click_participate", new AnalyticsParams.EventParticipate(event.id, event.name)));
                androidx.navigation.NavController navController = (androidx.navigation.NavController) fragment.navController.getValue();
                long eventId = event.id;
                // The participate destination needs only the event id, so event 40 gives
                // ParticipateDirections(40).
                NavigationHelper.navigate(navController, new ParticipateDirections(eventId));
                break;
            }
            case 5: {
                SportFilterFragment sportFilter = (SportFilterFragment) this.owner;
                FilterItem value = (FilterItem) this.extra;
                RecyclerView recyclerView = (RecyclerView) sportFilter.binding.sportRecycler;
                RecyclerView recyclerView2 = (RecyclerView) sportFilter.binding.sportRecycler;
                // Toggle the sport list between visible and gone
                recyclerView.setVisibility((recyclerView2.getVisibility() == 0) ^ true ? 0 : 8);
                ImageOverlayBinding2 binding = sportFilter.binding;
                ImageView imageView = binding.expandIcon;
                RecyclerView recyclerView3 = (RecyclerView) binding.sportRecycler;
                // The icon is chosen after the toggle from the new visibility: minus when the list
                // is now shown, plus when it is hidden.
                imageView.setImageResource(recyclerView3.getVisibility() == 0 ? R.drawable.ic_minus_small : R.drawable.ic_plus_small);
                // The sport id is reported on each click of this branch, whether the list just
                // opened or closed.
                sportFilter.onSportSelected.invoke(value.id);
                break;
            }
            case 6: {
                EventAlertDialogBuilder builder = (EventAlertDialogBuilder) this.owner;
                Dialog dialog = (AlertDialog) this.extra;
                // Same steps as case 0, but for a framework android.app.AlertDialog.
                DialogInterface.OnClickListener onClickListener = builder.negativeButtonListener;
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, -2);
                }
                dialog.dismiss();
                break;
            }
            default: {
                VeldezoRegisterFragment fragment = (VeldezoRegisterFragment) this.owner;
                PopupMenu countryPopup = (PopupMenu) this.extra;
                // The keyboard is hidden using the clicked view before the country popup is shown.
                ExtensionsKt.hideKeyboard(fragment, targetView);
                countryPopup.show();
                break;
            }
        }
    }

    /**
     * Arguments come as owner, extra, kind; nothing is validated here, so wrong types fail only
     * inside onClick.
     */
    public EventClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
}
