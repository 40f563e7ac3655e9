/*
 * Routes a click to one of seven branches chosen by kind. The branches handle a dialog's third
 * button, an adapter-position click, opening an article or event url, a country tap and an old-pin
 * entry. Each branch casts owner and extra to the two objects it needs. A kind paired with objects
 * of other types throws ClassCastException on the first click.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import country.CountryCountAdapter;

import app.extensions.ExtensionsKt;

import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;

/** Click listener shared by several screens; {@code kind} selects the handler that runs. */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Read on each click; 0 to 5 pick their own case, and any other value, for example 9, runs the
     * default framework-dialog branch.
     */
    public final int kind;
    /**
     * First object of the branch, such as the dialog builder, view holder, fragment or adapter,
     * cast in onClick according to kind.
     */
    public final Object owner;
    /**
     * Payload the branch acts on, such as the dialog to dismiss, the position callback or the
     * clicked item.
     */
    public final Object extra;

    @Override
    public final void onClick(View targetView) {
        switch (kind) {
            case 0: {
                // The third-button listener runs before dismissal, so its callback gets a
                // still-showing dialog; builder.iconMode is passed as the which argument, and a
                // null listener still leads to dismissal.
                EventAlertDialogBuilder builder = (EventAlertDialogBuilder) this.owner;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.extra;
                DialogInterface.OnClickListener onClickListener = builder.thirdButtonListener;
                if (onClickListener != null) {
                    onClickListener.onClick(alertDialog, builder.iconMode);
                }
                alertDialog.dismiss();
                break;
            }
            case 1: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.owner;
                Function1 onClick = (Function1) this.extra;
                // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder is not bound
                // to an adapter item, so such clicks are dropped; a holder at position 3 invokes
                // the callback with 3.
                int position = viewHolder.getBindingAdapterPosition();
                if (position != -1) {
                    onClick.invoke(Integer.valueOf(position));
                    break;
                }
                break;
            }
            case 2: {
                FeaturedArticleFragment fragment = (FeaturedArticleFragment) this.owner;
                Article article = (Article) this.extra;
                ExtensionsKt.openUrl(fragment, article.url);
                break;
            }
            case 3: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.owner;
                Event event = (Event) this.extra;
                ExtensionsKt.openUrl(fragment, event.url);
                break;
            }
            case 4: {
                CountryCountAdapter adapter = (CountryCountAdapter) this.owner;
                CountryCount item = (CountryCount) this.extra;
                adapter.onCountryClick.invoke(item.country);
                break;
            }
            case 5: {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.owner;
                TextView textView = (TextView) this.extra;
                // parseInt needs an optional sign and decimal digits within int range, otherwise
                // it throws NumberFormatException; leading zeros are lost, so "0042" is stored as
                // 42.
                fragment.getViewModel().setOldPin(Integer.parseInt(textView.getText().toString()));
                break;
            }
            default: {
                // Same steps as case 0, but for a framework android.app.AlertDialog instead of the
                // AppCompat one.
                EventAlertDialogBuilder builder = (EventAlertDialogBuilder) this.owner;
                Dialog dialog = (AlertDialog) this.extra;
                DialogInterface.OnClickListener onClickListener = builder.thirdButtonListener;
                if (onClickListener != null) {
                    onClickListener.onClick(dialog, builder.iconMode);
                }
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * Arguments come as owner, extra, kind and are not checked, so a mismatched pairing shows up
     * only when the view is clicked.
     */
    public ActionClickListener(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
}
