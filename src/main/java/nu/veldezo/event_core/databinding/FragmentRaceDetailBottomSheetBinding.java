/*
 * Binds the fragment_race_detail_bottom_sheet layout to sixteen child views, plus the root, which
 * doubles as bottomSheet. The children are a loading indicator, several value texts, paired record
 * texts with their containers, a divider, a POI container with its list, the race name and a
 * register URL text. bind looks the views up one by one in a fixed flat sequence and throws on the
 * first id missing, then passes all of them positionally to the public constructor, which only
 * stores them.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of fragment_race_detail_bottom_sheet: The race detail sheet: name, length, statistics, records, register URL and POIs. */
public final class FragmentRaceDetailBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final TextView lengthSubtitle;

    @NonNull
    public final TextView participantsValue;

    @NonNull
    public final TextView startersValue;

    @NonNull
    public final TextView finishersValue;

    @NonNull
    public final TextView recordMen;

    @NonNull
    public final LinearLayout recordMenContainer;

    @NonNull
    public final TextView recordWomen;

    @NonNull
    public final LinearLayout recordWomenContainer;

    @NonNull
    public final View divider3;

    @NonNull
    public final LinearLayout poiContainer;

    @NonNull
    public final RecyclerView poiRecycler;

    @NonNull
    public final TextView raceName;

    @NonNull
    public final TextView lengthValue;

    @NonNull
    public final TextView registerUrl;

    /**
     * Takes seventeen views in a fixed order and stores each in the field of the same name. Ten
     * parameters share the types TextView or LinearLayout, so a swapped argument still compiles
     * but wires the wrong widget.
     */
    public FragmentRaceDetailBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet, @NonNull CircularProgressIndicator loadingIndicator, @NonNull TextView lengthSubtitle, @NonNull TextView participantsValue, @NonNull TextView startersValue, @NonNull TextView finishersValue, @NonNull TextView recordMen, @NonNull LinearLayout recordMenContainer, @NonNull TextView recordWomen, @NonNull LinearLayout recordWomenContainer, @NonNull View divider3, @NonNull LinearLayout poiContainer, @NonNull RecyclerView poiRecycler, @NonNull TextView raceName, @NonNull TextView lengthValue, @NonNull TextView registerUrl) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.loadingIndicator = loadingIndicator;
        this.lengthSubtitle = lengthSubtitle;
        this.participantsValue = participantsValue;
        this.startersValue = startersValue;
        this.finishersValue = finishersValue;
        this.recordMen = recordMen;
        this.recordMenContainer = recordMenContainer;
        this.recordWomen = recordWomen;
        this.recordWomenContainer = recordWomenContainer;
        this.divider3 = divider3;
        this.poiContainer = poiContainer;
        this.poiRecycler = poiRecycler;
        this.raceName = raceName;
        this.lengthValue = lengthValue;
        this.registerUrl = registerUrl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRaceDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRaceDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, so attachToParent true needs a non-null parent,
        // while the parent still gives the root its layout parameters.
        View root = inflater.inflate(R.layout.fragment_race_detail_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRaceDetailBottomSheetBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a thrown message names exactly the view whose
        // check failed. The order runs from loadingIndicator down to registerUrl.
        int id;
        // bottomSheet is the root itself, not a child lookup, so it can never be reported missing.
        // A root that is not a LinearLayout fails this cast before any child is checked.
        LinearLayout bottomSheet = (LinearLayout) rootView;
        id = R.id.loadingIndicator;
        // The found view is cast to CircularProgressIndicator at this assignment, so a view of
        // another type under this id fails with ClassCastException rather than the missing-view
        // exception.
        CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
        if (loadingIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.lengthSubtitle;
        TextView lengthSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (lengthSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.participantsValue;
        TextView participantsValue = ViewBindings.findChildViewById(rootView, id);
        if (participantsValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.startersValue;
        TextView startersValue = ViewBindings.findChildViewById(rootView, id);
        if (startersValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.finishersValue;
        TextView finishersValue = ViewBindings.findChildViewById(rootView, id);
        if (finishersValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Each record text has a container fetched right after it. Both are required, so a layout
        // with the text but not its container still fails bind.
        id = R.id.recordMen;
        TextView recordMen = ViewBindings.findChildViewById(rootView, id);
        if (recordMen == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recordMenContainer;
        LinearLayout recordMenContainer = ViewBindings.findChildViewById(rootView, id);
        if (recordMenContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recordWomen;
        TextView recordWomen = ViewBindings.findChildViewById(rootView, id);
        if (recordWomen == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recordWomenContainer;
        LinearLayout recordWomenContainer = ViewBindings.findChildViewById(rootView, id);
        if (recordWomenContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The divider is kept as a plain View, so any widget type under this id satisfies the
        // lookup.
        id = R.id.divider3;
        View divider3 = ViewBindings.findChildViewById(rootView, id);
        if (divider3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // poiContainer and poiRecycler are separate required ids, looked up independently from the
        // root.
        id = R.id.poiContainer;
        LinearLayout poiContainer = ViewBindings.findChildViewById(rootView, id);
        if (poiContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.poiRecycler;
        RecyclerView poiRecycler = ViewBindings.findChildViewById(rootView, id);
        if (poiRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.raceName;
        TextView raceName = ViewBindings.findChildViewById(rootView, id);
        if (raceName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.lengthValue;
        TextView lengthValue = ViewBindings.findChildViewById(rootView, id);
        if (lengthValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.registerUrl;
        TextView registerUrl = ViewBindings.findChildViewById(rootView, id);
        if (registerUrl == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root appears twice in this call, once cast as rootView and once as bottomSheet, so
        // those two fields are the same object.
        return new FragmentRaceDetailBottomSheetBinding((LinearLayout) rootView, bottomSheet, loadingIndicator, lengthSubtitle, participantsValue, startersValue, finishersValue, recordMen, recordMenContainer, recordWomen, recordWomenContainer, divider3, poiContainer, poiRecycler, raceName, lengthValue, registerUrl);
    }
}
