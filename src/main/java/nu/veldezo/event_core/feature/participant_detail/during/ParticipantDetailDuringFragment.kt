/*
 * Shows a participant's details inside a parent fragment. It binds the layout, puts a stats
 * adapter and a splits adapter on two views, and observes four LiveData streams of the view model
 * it shares with the parent. Each observation is tied to the view lifecycle, so it stops when the
 * view is destroyed. BindingCleaner is passed to viewBinding beside the bind function. The click
 * helpers build a listener for a participant and fire it at once on the matching button.
 */
package nu.veldezo.event_core.feature.participant_detail.during

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.click.FragmentObserver
import app.extensions.viewBinding
import app.mellarel.MellaRelStatsAdapter
import app.mellarel.TransitionItemDecoration
import app.ui2.ObserverDispatcher
import app.ui.listeners.ArticleClickListener
import app.ui.listeners.ParticipantClickListener
import dagger.hilt.android.AndroidEntryPoint
import delegates.fragmentLazy
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.ParticipantDetailDuringBinding
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import participant.ParticipantObserver
import participant.StatsObserver
import theme.ThemeColors
import ui.splits.SplitsAdapter

@AndroidEntryPoint
class ParticipantDetailDuringFragment : Fragment(R.layout.participant_detail_during) {

    val binding by viewBinding(ParticipantDetailDuringBinding::bind, BindingCleaner)

    // Shared with the parent fragment
    val viewModel: ParticipantDetailViewModel by viewModels(ownerProducer = { requireParentFragment() })

    @JvmField val parentLazy = fragmentLazy(this)

    /**
     * Built on first access, which happens in onViewCreated once viewLifecycleOwner exists;
     * reading it before a view is created would throw.
     */
    private val adapterLazy by lazy { MellaRelStatsAdapter(viewLifecycleOwner) }
    @JvmField val statsAdapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root layout must have a LayoutTransition; false stops its change animations from
        // also animating ancestor layouts.
        binding.root.layoutTransition.setAnimateParentHierarchy(false)

        binding.mellarelStatsRecycler.addItemDecoration(TransitionItemDecoration())
        binding.mellarelStatsRecycler.adapter = adapterLazy

        binding.splitsStartTime.setTextColor(ThemeColors.primaryText())
        binding.splits.adapter = statsAdapter

        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
        viewModel.liveRankings.observe(viewLifecycleOwner, StatsObserver(this))
        viewModel.rankings.observe(viewLifecycleOwner, FragmentObserver(this, 8))
        viewModel.mellaRelRankings.observe(viewLifecycleOwner, ObserverDispatcher(this, 11))
    }

    /** The live-tracking button: the participant on the race map (ArticleClickListener 5). */
    fun onLiveTrackingClicked(participant: Participant) =
        ArticleClickListener(this, participant, 5).onClick(binding.liveTrackingButton)

    /** The rankings button: the race's ranking list (ParticipantClickListener 3). */
    fun onRankedListClicked(participant: Participant) =
        ParticipantClickListener(this, participant, 3).onClick(binding.rankings)

    /** The multi-sport stats adapter, as the shared observer (ObserverDispatcher 11) fills it. */
    @JvmField val mellaRelAdapter: Lazy<MellaRelStatsAdapter> = lazy { adapterLazy }

    companion object
}
