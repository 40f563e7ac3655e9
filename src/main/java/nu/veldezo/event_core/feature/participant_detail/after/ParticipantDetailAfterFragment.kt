/*
 * Shows a participant's detail screen: it binds a layout holding a splits list and a stats list,
 * styles a few views from theme values, and observes four streams from a view model owned by the
 * parent fragment. Each observer is handed this fragment and reaches back through statsAdapter,
 * splitAdapter and getViewModel to fill the views.
 */
package nu.veldezo.event_core.feature.participant_detail.after

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.n_2
import app.click.FragmentObserver as MellaRelRankingsObserver
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ParticipantDetailAfterBinding
import app.extensions.viewBinding
import app.mellarel.MellaRelStatsAdapter
import app.mellarel.TransitionItemDecoration
import navigation.lazyNavController as navArguments
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel
import observers.LiveRankingsObserver
import observers.ParticipantObserver
import ui.splits.SplitsAdapter
import theme.ThemeColors
import splits.SplitAdapter

@AndroidEntryPoint
class ParticipantDetailAfterFragment : Fragment(R.layout.participant_detail_after) {

    companion object

    val binding by viewBinding(ParticipantDetailAfterBinding::bind) {
        splits.adapter = null
    }

    /**
     * Scoped to the parent fragment, so fragments under the same parent share one instance.
     * JvmName keeps the generated getter from clashing with getViewModel below.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel by viewModels<ParticipantDetailViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    @JvmField val navArgs = navArguments()

    private val adapter by lazy {
        MellaRelStatsAdapter(viewLifecycleOwner)
    }

    private val headerAdapter = SplitsAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        // Changes animated by the root's layout transition stay local instead of also animating
        // ancestor layouts.
        root.layoutTransition.setAnimateParentHierarchy(false)

        with(mellarelStatsRecycler) {
            addItemDecoration(TransitionItemDecoration())
            adapter = this@ParticipantDetailAfterFragment.adapter
        }

        splitsStartTime.setTextColor(ThemeColors.primaryColor())

        splits.adapter = headerAdapter

        shareResultButton.setText(ThemeColors.buttonStyle().buttonTextRes)

        // All four observers are tied to the view lifecycle, so they stop receiving updates once
        // the view is destroyed.
        viewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this@ParticipantDetailAfterFragment))
        viewModel.liveRankings.observe(viewLifecycleOwner, LiveRankingsObserver(this@ParticipantDetailAfterFragment))
        viewModel.rankings.observe(viewLifecycleOwner, n_2(this@ParticipantDetailAfterFragment, 5))
        viewModel.mellaRelRankings.observe(
            viewLifecycleOwner,
            MellaRelRankingsObserver(this@ParticipantDetailAfterFragment, 7)
        )
    }

    /** The multi-sport stats adapter, as the shared observer fills it. */
    fun statsAdapter(): MellaRelStatsAdapter = adapter

    /** The splits list, as the Java observers hand it the participant's splits. */
    @JvmField
    val splitAdapter = SplitAdapter(headerAdapter)

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
