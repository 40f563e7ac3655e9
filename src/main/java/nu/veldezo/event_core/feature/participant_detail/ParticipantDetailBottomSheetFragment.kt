/*
 * Shows one participant's details in a draggable bottom sheet. Each time the fragment starts, it
 * loads the participant for the navigation argument. The view model's LiveData streams then drive
 * view visibility, text and progress, and choose a child fragment for the current race state.
 * Following tracks an analytics event, marks the participant followed and hands the participant to
 * the activity-scoped MainViewModel for notification settings. The companion object and the public
 * getters expose private members and delegated properties to Java callers.
 */
package nu.veldezo.event_core.feature.participant_detail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding
import analytics.AnalyticsEvent
import analytics.AnalyticsParams
import theme.ThemeColors
import app.extensions.viewBinding
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import participant_detail.coroutines.onThisIsMeClicked
import navigation.actions.ActionFollowPinCode

@AndroidEntryPoint
class ParticipantDetailBottomSheetFragment :
    BaseBottomSheetDialogFragment(R.layout.fragment_participant_detail_bottom_sheet) {

    /**
     * The JVM name keeps this delegate's generated getter from clashing with the public
     * getBinding() declared below, and the same holds for args and viewModel.
     */
    @get:JvmName("bindingProperty")
    private val binding by viewBinding(FragmentParticipantDetailBottomSheetBinding::bind)
    /**
     * The lookup is lazy, so the controller is found on first use, once the fragment is attached
     * to its navigation host.
     */
    private val navController by lazy { findNavController() }
    @get:JvmName("argsProperty")
    private val args: ParticipantDetailBottomSheetFragmentArgs by navArgs()
    @get:JvmName("viewModelProperty")
    private val viewModel: ParticipantDetailViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * The load runs on every start, so coming back to the sheet reloads the participant. It runs
     * in viewModelScope, so stopping the fragment does not cancel it.
     */
    override fun onStart() {
        super.onStart()

        val participantId = args.participantId
        viewModel.viewModelScope.launch {
            viewModel.loadParticipant(participantId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The event is tracked once per view creation, so a recreated view, for example after
        // rotation, tracks it again.
        viewModel.analytics.tracker.track(
            AnalyticsEvent(
                "participant_detail_view",
                AnalyticsParams.ParticipantId(args.participantId)
            )
        )

        // Colours come from ThemeColors rather than the layout, so the event's theme is applied at
        // runtime.
        binding.participantProgress.setFinishedStrokeColor(ThemeColors.progressColor())
        binding.thisIsMeButton.apply {
            setTextColor(ThemeColors.buttonColor())
            setIconTint(ThemeColors.buttonColor())
            setOnClickListener { viewModel.onThisIsMeClicked() }
        }

        binding.shareButton.apply {
            setTextColor(ThemeColors.buttonColor())
            setIconTint(ThemeColors.buttonColor())
            setOnClickListener {
                viewModel.isParticipantFollowed(true)
            }
            // Shares the participant's link.
            setOnClickListener(app.click.ClickDispatcher(this@ParticipantDetailBottomSheetFragment, 5))
        }

        // Observe participant
        viewModel.participant.observe(viewLifecycleOwner) {
            // The follow button appears only after a participant has loaded, which is also when
            // its click handler below can act.
            binding.followButton.isVisible = it != null
        }
        viewModel.isRankingsVisible.observe(viewLifecycleOwner) {
            binding.participantProgress.isVisible = it
        }
        viewModel.isParticipantAvailable.observe(viewLifecycleOwner) {
            binding.content.isVisible = it
        }
        viewModel.isErrorVisible.observe(viewLifecycleOwner) {
            binding.status.isVisible = it
        }
        viewModel.participantText.observe(viewLifecycleOwner) {
            binding.name.text = it
        }
        // Any emission closes the sheet, whatever its value, by navigating up from this
        // destination.
        viewModel.errorAction.observe(viewLifecycleOwner) {
            navController.navigateUp()
        }
        // The follow indicator tracks the view model's flag, which followParticipant sets on a
        // click.
        viewModel.followButton.observe(viewLifecycleOwner) { isFavorite ->
            binding.followState.isVisible = isFavorite
        }

        // The click reads the participant at click time, so a click before loading finishes does
        // nothing.
        binding.followButton.setOnClickListener { viewModel.participant.value?.let { followParticipant(it) } }
        // A null participant leaves the progress bar at its last value instead of resetting it.
        viewModel.participant.observe(viewLifecycleOwner) { participant ->
            participant?.let { binding.participantProgress.progress = it.progress().percentage }
        }
        // The part of the sheet for the participant's race state.
        viewModel.participant.map { it?.raceState }.distinctUntilChanged().observe(viewLifecycleOwner) { state ->
            if (state != null) showRaceStateChild(state)
        }
        // "This is me": hidden once the profile is linked; without a profile it asks to create one
        // first, with one it opens the start-number sheet.
        viewModel.profile.observe(viewLifecycleOwner, app.ui2.ObserverDispatcher(this, 10))
        viewModel.refreshTrigger.observe(viewLifecycleOwner, androidx.lifecycle.n_2(this, 4))
        viewModel.dialogEvents.observe(viewLifecycleOwner, app.click.FragmentObserver(this, 6))
        // A follow that the server refused for want of a pin code goes on to the pin screen.
        viewModel.participantsRepository.pinCodeRequired.observe(viewLifecycleOwner) { participantId ->
            if (participantId == args.participantId) navController.navigate(ActionFollowPinCode(participantId))
        }
    }

    /**
     * The cast holds because the base bottom sheet fragment creates a BottomSheetDialog, which
     * exposes the behavior used below.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Dragging is turned on so the user can swipe the sheet away.
        dialog.behavior.isDraggable = true

        return dialog
    }

    /**
     * Private, so other classes reach it through the companion's followParticipant.
     */
    private fun followParticipant(participant: Participant) {
        viewModel.analytics.tracker.track(
            AnalyticsEvent(
                "participant_detail_click_follow",
                AnalyticsParams.ParticipantId(participant.id)
            )
        )

        // The participant is marked followed before notification settings are applied. The
        // callback below sets the flag back to false when MainViewModel invokes it.
        viewModel.isParticipantFollowed(true)

        mainViewModel.applyNotificationSettings(requireContext(), participant) {
            viewModel.isParticipantFollowed(false)
        }
    }

    /** Shows the before, during or after part of the sheet for [state] below the participant. */
    private fun showRaceStateChild(state: RaceState) {
        // The when is an expression, so it must cover every RaceState, and a new state will not
        // compile until it gets a branch.
        val child = when (state) {
            RaceState.BEFORE -> ParticipantDetailBeforeFragment()
            RaceState.DURING -> ParticipantDetailDuringFragment()
            RaceState.AFTER -> ParticipantDetailAfterFragment()
        }
        // replace keeps a single child in the container. Because the stream above uses
        // distinctUntilChanged, an update that leaves the state at DURING does not recreate the
        // child. Only a change, such as DURING to AFTER, swaps it.
        childFragmentManager.beginTransaction().replace(R.id.raceStateContainer, child).commit()
    }

    /**
     * Companion members give Java callers static access to the private follow logic and to this
     * fragment's property references.
     */
    companion object {
        /** Follows [participant] from [fragment]'s sheet (ArticleClickListener 3, ParticipantClickListener 2). */
        @JvmStatic
        fun followParticipant(fragment: ParticipantDetailBottomSheetFragment, participant: Participant) =
            fragment.followParticipant(participant)
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val propertyReferences: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(ParticipantDetailBottomSheetFragment::binding, ParticipantDetailBottomSheetFragment::navController, ParticipantDetailBottomSheetFragment::args, ParticipantDetailBottomSheetFragment::viewModel, ParticipantDetailBottomSheetFragment::mainViewModel)
    }

    /** [binding], as the shared Java code reads it. */
    fun getBinding() = binding

    /** [args], as the shared Java code reads it. */
    fun getArgs() = args

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
