package nu.veldezo.event_core.feature.event_detail

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Color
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
import app.click2.EventDetailArgs
import app.extensions.dpToPx
import app.extensions.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import delegates.fragmentLazy
import kotlin.reflect.KProperty
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport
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

    @JvmField val navArgs = navArgs<EventDetailArgs>()
    @JvmField val navController: Lazy<NavController> = fragmentLazy(this)
    @JvmField val mainViewModel = activityViewModels<MainViewModel>()

    lateinit var raceAdapter: EventDetailRowAdapter<Race>
    lateinit var followingAdapter: EventDetailRowAdapter<Participant>

    @JvmField var googleMap: GoogleMap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        raceAdapter = EventDetailRowAdapter({ it.id }, { it.name }, { it.subtitle })
        followingAdapter = EventDetailRowAdapter({ it.id }, { it.name }, { it.startNumber })
        binding.raceRecycler.adapter = raceAdapter
        binding.followingRecycler.adapter = followingAdapter

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map ->
            if (getView() == null) return@getMapAsync
            googleMap = map
            viewModel.raceSummaries.observe(viewLifecycleOwner) { showMarkers(it.orEmpty()) }
        }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            binding.name.text = event.name
            showSports(event.sports)
            showDescription(event.description)
        }
        viewModel.raceSummaries.observe(viewLifecycleOwner) { races ->
            listOf(binding.raceHeader, binding.raceRecycler, binding.raceDivider).forEach { it.isVisible = !races.isNullOrEmpty() }
            raceAdapter.submitList(races.orEmpty())
        }
        viewModel.participants.observe(viewLifecycleOwner) { participants ->
            listOf(binding.followingHeader, binding.followingRecycler, binding.followingDivider).forEach { it.isVisible = participants.isNotEmpty() }
            followingAdapter.submitList(participants)
        }

        viewModel.eventIdTrigger.value = navArgs.value.eventId
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The events filter map restores its selected marker on this.
        if (isAdded) setFragmentResult("sheet_closed", Bundle())
    }

    /** One chip per known sport, referenced by the flow; none leaves the container gone. */
    private fun showSports(sports: List<Sport>) {
        val container = binding.sportsContainer
        binding.sportsFlow.referencedIds.forEach { container.removeView(container.findViewById(it)) }
        val ids = sports.filter { it != Sport.UNKNOWN }.map { sport ->
            TextView(requireContext()).apply {
                id = View.generateViewId()
                setText(sport.nameRes)
                setPadding(12.dpToPx(), 4.dpToPx(), 12.dpToPx(), 4.dpToPx())
                setBackgroundColor(Color.LTGRAY)
                container.addView(this)
            }.id
        }
        binding.sportsFlow.referencedIds = ids.toIntArray()
        container.isVisible = sports.isNotEmpty()
    }

    /** Three lines of the description; read more shows all of them, and read less three again. */
    private fun showDescription(text: String?) {
        val description = binding.description
        val readMore = binding.readMore
        description.text = text
        description.isVisible = !text.isNullOrEmpty()
        description.maxLines = Int.MAX_VALUE
        description.post {
            val lines = description.lineCount
            description.maxLines = 3
            readMore.isVisible = lines > 3
            readMore.setOnClickListener {
                if (description.maxLines == 3) {
                    animateMaxLines(this, description, lines, description.measuredHeight / 3 * lines)
                    readMore.setText(R.string.general_read_less)
                } else {
                    animateMaxLines(this, description, 3, description.measuredHeight / lines * 3)
                    readMore.setText(R.string.general_read_more)
                }
            }
        }
    }

    /**
     * Two markers at the start of each race's route (the split icon and one in the race's colour),
     * or at the event's place when no race has a route; the camera fits them, then zooms 8 levels out.
     */
    private fun showMarkers(races: List<Race>) {
        val map = googleMap ?: return
        val points = mutableListOf<LatLng>()
        races.forEach { race -> race.coordinates.firstOrNull()?.let { points += it; addRaceMarkers(map, it, race) } }
        if (points.isEmpty()) {
            viewModel.selectedEvent.value?.getLocation()?.let { location ->
                points += location
                races.firstOrNull()?.let { addRaceMarkers(map, location, it) }
            }
        }
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 24.dpToPx()))
        map.moveCamera(CameraUpdateFactory.zoomTo(map.cameraPosition.zoom - 8f))
    }

    private fun addRaceMarkers(map: GoogleMap, position: LatLng, race: Race) {
        map.addMarker(MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_split)).anchor(0.5f, 0.5f))
        val hsv = FloatArray(3).also { Color.colorToHSV(race.color, it) }
        map.addMarker(MarkerOptions().position(position).icon(BitmapDescriptorFactory.defaultMarker(hsv[0])).anchor(0.5f, 1f))
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(EventDetailBottomSheetFragment::binding, EventDetailBottomSheetFragment::viewModel)

        /** Sets [maxLines] and animates the text's height to [height], then lets it wrap its lines again. */
        @JvmStatic
        fun animateMaxLines(fragment: EventDetailBottomSheetFragment, textView: TextView, maxLines: Int, height: Int) {
            textView.maxLines = maxLines
            ValueAnimator.ofInt(textView.measuredHeight, height).apply {
                duration = fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                addUpdateListener { animator -> textView.updateLayoutParams { this.height = animator.animatedValue as Int } }
                doOnEnd { textView.updateLayoutParams { this.height = ViewGroup.LayoutParams.WRAP_CONTENT } }
            }.start()
        }
    }
}
