/*
 * Binds the participant_detail_during tree to sixteen typed child views: twelve text views, two
 * buttons and two RecyclerViews. Instances come only through bind, called directly or from either
 * inflate method, because the constructor is private. bind looks the children up one by one in a
 * fixed order, nesting each next lookup inside the success of the one before. Any failed lookup
 * falls through to a single throw. The root must be a LinearLayout.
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

import com.google.android.material.button.MaterialButton;
import com.mylaps.eventapp.euroeyescyclassics2021.R;

/** View binding of participant_detail_during: positions, start time, live stats and subtitle, live tracking and rankings buttons, multi-sport stats and splits. */
public final class ParticipantDetailDuringBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view that bind casts to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView disclaimer;

    @NonNull
    public final TextView gender;

    @NonNull
    public final TextView genderDescription;

    @NonNull
    public final MaterialButton liveTrackingButton;

    @NonNull
    public final TextView liveTrackingDisabled;

    /**
     * bind only finds this view and splits; it sets no adapter or layout manager on either
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView mellarelStatsRecycler;

    @NonNull
    public final TextView overallPosition;

    @NonNull
    public final TextView overallPositionDescription;

    @NonNull
    public final TextView primaryStat;

    @NonNull
    public final MaterialButton rankings;

    @NonNull
    public final TextView secondaryStat;

    @NonNull
    public final RecyclerView splits;

    @NonNull
    public final TextView splitsStartTime;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView tertiaryStat;

    /**
     * Takes the views in the same order bind finds them, which is alphabetical by id. A new child
     * has to be added to the fields, this constructor and bind's chain together.
     */
    private ParticipantDetailDuringBinding(@NonNull LinearLayout rootView, @NonNull TextView disclaimer, @NonNull TextView gender, @NonNull TextView genderDescription, @NonNull MaterialButton liveTrackingButton, @NonNull TextView liveTrackingDisabled, @NonNull RecyclerView mellarelStatsRecycler, @NonNull TextView overallPosition, @NonNull TextView overallPositionDescription, @NonNull TextView primaryStat, @NonNull MaterialButton rankings, @NonNull TextView secondaryStat, @NonNull RecyclerView splits, @NonNull TextView splitsStartTime, @NonNull TextView startTime, @NonNull TextView subtitle, @NonNull TextView tertiaryStat) {
        this.rootView = rootView;
        this.disclaimer = disclaimer;
        this.gender = gender;
        this.genderDescription = genderDescription;
        this.liveTrackingButton = liveTrackingButton;
        this.liveTrackingDisabled = liveTrackingDisabled;
        this.mellarelStatsRecycler = mellarelStatsRecycler;
        this.overallPosition = overallPosition;
        this.overallPositionDescription = overallPositionDescription;
        this.primaryStat = primaryStat;
        this.rankings = rankings;
        this.secondaryStat = secondaryStat;
        this.splits = splits;
        this.splitsStartTime = splitsStartTime;
        this.startTime = startTime;
        this.subtitle = subtitle;
        this.tertiaryStat = tertiaryStat;
    }

    /**
     * Returns LinearLayout rather than the View that ViewBinding declares, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParticipantDetailDuringBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ParticipantDetailDuringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are made for it, but attaching is done
        // below. LayoutInflater.inflate with attach true would return the parent rather than the
        // root that bind needs.
        View root = inflater.inflate(R.layout.participant_detail_during, parent, false);
        // A true attachToParent requires a non-null parent; the one-argument inflate passes null
        // only with false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticipantDetailDuringBinding bind(@NonNull View rootView) {
        // id is overwritten just before each lookup and left alone on success, so at the final
        // throw it names the first view that was missing. For example, if disclaimer and gender
        // are found but genderDescription is not, id equals R.id.genderDescription, the message
        // shows that resource name, and the later views are never searched.
        int id = R.id.disclaimer;
        TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
        if (disclaimer != null) {
            id = R.id.gender;
            TextView gender = ViewBindings.findChildViewById(rootView, id);
            if (gender != null) {
                id = R.id.genderDescription;
                TextView genderDescription = ViewBindings.findChildViewById(rootView, id);
                if (genderDescription != null) {
                    id = R.id.liveTrackingButton;
                    MaterialButton liveTrackingButton = ViewBindings.findChildViewById(rootView, id);
                    if (liveTrackingButton != null) {
                        id = R.id.liveTrackingDisabled;
                        TextView liveTrackingDisabled = ViewBindings.findChildViewById(rootView, id);
                        if (liveTrackingDisabled != null) {
                            // Each later lookup follows the same pattern and runs only if every
                            // earlier one found its view.
                            id = R.id.mellarelStatsRecycler;
                            RecyclerView mellarelStatsRecycler = ViewBindings.findChildViewById(rootView, id);
                            if (mellarelStatsRecycler != null) {
                                id = R.id.overallPosition;
                                TextView overallPosition = ViewBindings.findChildViewById(rootView, id);
                                if (overallPosition != null) {
                                    id = R.id.overallPositionDescription;
                                    TextView overallPositionDescription = ViewBindings.findChildViewById(rootView, id);
                                    if (overallPositionDescription != null) {
                                        id = R.id.primaryStat;
                                        TextView primaryStat = ViewBindings.findChildViewById(rootView, id);
                                        if (primaryStat != null) {
                                            id = R.id.rankings;
                                            MaterialButton rankings = ViewBindings.findChildViewById(rootView, id);
                                            if (rankings != null) {
                                                id = R.id.secondaryStat;
                                                TextView secondaryStat = ViewBindings.findChildViewById(rootView, id);
                                                if (secondaryStat != null) {
                                                    id = R.id.splits;
                                                    RecyclerView splits = ViewBindings.findChildViewById(rootView, id);
                                                    if (splits != null) {
                                                        id = R.id.splitsStartTime;
                                                        TextView splitsStartTime = ViewBindings.findChildViewById(rootView, id);
                                                        if (splitsStartTime != null) {
                                                            id = R.id.startTime;
                                                            TextView startTime = ViewBindings.findChildViewById(rootView, id);
                                                            if (startTime != null) {
                                                                id = R.id.subtitle;
                                                                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (subtitle != null) {
                                                                    id = R.id.tertiaryStat;
                                                                    TextView tertiaryStat = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tertiaryStat != null) {
                                                                        // The innermost point, reached only when all sixteen
                                                                        // lookups succeeded. The cast throws
                                                                        // ClassCastException if the root is not a
                                                                        // LinearLayout.
                                                                        return new ParticipantDetailDuringBinding((LinearLayout) rootView, disclaimer, gender, genderDescription, liveTrackingButton, liveTrackingDisabled, mellarelStatsRecycler, overallPosition, overallPositionDescription, primaryStat, rankings, secondaryStat, splits, splitsStartTime, startTime, subtitle, tertiaryStat);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup drops out of the nested ifs to here. getResourceName gives the full
        // package:type/entry form of the failed id.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
