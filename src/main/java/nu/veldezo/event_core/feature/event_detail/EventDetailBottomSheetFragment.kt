/*
 * Builds the event detail sheet from EventDetailViewModel. onViewCreated sets up two adapters and
 * the share button, then observes the event, its sports, the race summaries and the participants
 * on the view lifecycle. Last, it writes the nav argument's event id into the view model. The map
 * arrives asynchronously, and the race list gets a second observer once the map is ready and the
 * view still exists. The description starts cut to three lines after a layout pass, and
 * animateMaxLines changes its line limit behind a height animation.
 */
package nu.veldezo.event_core.feature.event_detail

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.article.FragmentObserver
import app.click.FragmentObserver as SportsObserver
import app.click.ClickDispatcher
import app.click2.EventDetailArgs
import app.click2.ReadMoreClickListener
import app.click2.UiObserver
import app.ui2.ObserverDispatcher
import androidx.lifecycle.map
import app.extensions.viewBinding
import app.participants.ParticipantAdapter
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import delegates.fragmentLazy
import kotlin.reflect.KProperty
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.databinding.FragmentEventDetailBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The event detail sheet (ActionEventDetailSheet, argument "id"): the event with its sports and
 * description, a map with its races, the races and the participants followed in it. Closing it
 * sets the fragment result "sheet_closed".
 */
@AndroidEntryPoint
class EventDetailBottomSheetFragment : Hilt_EventDetailBottomSheetFragment(R.layout.fragment_event_detail) {

    val binding by viewBinding(FragmentEventDetailBinding::bind)
    val viewModel by viewModels<EventDetailViewModel>()

    /**
     * A Lazy of the arguments, read through .value once the view exists.
     */
    @JvmField val navArgs = navArgs<EventDetailArgs>()
    @JvmField val navController: Lazy<NavController> = fragmentLazy(this)
    @JvmField val mainViewModel = activityViewModels<MainViewModel>()

    lateinit var raceAdapter: EventDetailRowAdapter<Race>
    lateinit var followingAdapter: ParticipantAdapter

    /**
     * Null until getMapAsync delivers the map, and set only while the view exists.
     */
    @JvmField var googleMap: GoogleMap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Races are keyed by id for DiffUtil, titled by name and subtitled by subtitle; a null or
        // empty subtitle hides its line.
        raceAdapter = EventDetailRowAdapter({ it.id }, { it.name }, { it.subtitle })
        // The participant adapter gets the view's lifecycle scope, so anything it launches is
        // cancelled along with the view.
        followingAdapter = ParticipantAdapter(viewLifecycleOwner.lifecycleScope)
        binding.raceRecycler.adapter = raceAdapter
        binding.followingRecycler.adapter = followingAdapter
        binding.shareButton.setOnClickListener(ClickDispatcher(this, 1))

        // An event without races gives an empty list, which the race observers take as none.
        val races = viewModel.raceSummaries.map { it.orEmpty() }
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map ->
            if (getView() == null) return@getMapAsync
            // This is reached only if the view outlived the wait for the map; the early return
            // keeps a late callback from touching a destroyed view.
            googleMap = map
            // A second observer on the same races, registered only now, so map markers wait for
            // the map while the list observer below runs from the start.
            races.observe(viewLifecycleOwner, UiObserver(this, 0))
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            binding.name.text = event.name
            showDescription(event.description)
        }
        // Only the sports of each event emission go on to the sports observer.
        viewModel.event.map { it.sports }.observe(viewLifecycleOwner, SportsObserver(this, 1))
        races.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        viewModel.participants.observe(viewLifecycleOwner, ObserverDispatcher(this, 2))

        // Hands the argument's event id to the view model. It is written on every view creation,
        // so a recreated view sets it again.
        viewModel.eventIdTrigger.value = navArgs.value.eventId
    }

    /**
     * Runs on every dismissal. The result is sent only while the fragment is added, because
     * setFragmentResult goes through parentFragmentManager, which throws when the fragment is
     * detached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The events filter map restores its selected marker on this.
        if (isAdded) setFragmentResult("sheet_closed", Bundle())
    }

    /** Three lines of the description; read more shows all of them, and read less three again. */
    private fun showDescription(text: String?) {
        val description = binding.description
        val readMore = binding.readMore
        description.text = text
        description.isVisible = !text.isNullOrEmpty()
        // The limit is lifted first so that the next layout measures every line of the new text.
        description.maxLines = Int.MAX_VALUE
        description.post {
            val lines = description.lineCount
            description.maxLines = 3
            readMore.isVisible = lines > 3
            // The listener gets the full line count measured before the cut.
            readMore.setOnClickListener(ReadMoreClickListener(description, lines, this))
        }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(EventDetailBottomSheetFragment::binding, EventDetailBottomSheetFragment::viewModel)

        /** Sets [maxLines] and animates the text's height to [height], then lets it wrap its lines again. */
        @JvmStatic
        fun animateMaxLines(fragment: EventDetailBottomSheetFragment, textView: TextView, maxLines: Int, height: Int) {
            // maxLines changes first, so the text shows its target lines while the height moves
            // from the current measured height to height.
            textView.maxLines = maxLines
            ValueAnimator.ofInt(textView.measuredHeight, height).apply {
                // The platform's short animation time, in milliseconds.
                duration = fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                // Every frame writes a fixed layout height.
                addUpdateListener { animator -> textView.updateLayoutParams { this.height = animator.animatedValue as Int } }
                // At the end the height goes back to WRAP_CONTENT, so later text changes size the
                // view again.
                doOnEnd { textView.updateLayoutParams { this.height = ViewGroup.LayoutParams.WRAP_CONTENT } }
            }.start()
        }
    }
}
