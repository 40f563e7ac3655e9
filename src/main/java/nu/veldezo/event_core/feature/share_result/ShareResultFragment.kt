/*
 * Shows a participant's shareable result with a race map that cannot be interacted with. onCreate
 * hands the navigation argument to the view model, whose LiveData chain then loads the
 * participant. onViewCreated wires the buttons and the observers for loading, selfie visibility
 * and share progress, then starts the map setup in the view's scope. setUpMap waits for the map
 * and its first load, switches off interaction and only then publishes the map through mapHolder,
 * which the binding's onDestroyView hook clears again.
 */
package nu.veldezo.event_core.feature.share_result

import android.os.Bundle
import android.os.RemoteException
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.navArgs
import app.extensions.observeNonNull as observeChanges
import app.extensions.viewBinding
import app.extensions.getFragment
import app.click.ClickDispatcher
import navigation.lazyNavController
import app.fragment.viewScope
import theme.ThemeColors
import app.ui.observers.FragmentObserver
import app.ui2.FragmentClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentShareResultBinding
import observers.CameraCancelListener
import observers.MapReadyListener
import observers.ParticipantBitmapObserver
import observers.ShareResultFragmentArgs
import observers.SwitchObserver
import observers.setupMapCoroutine
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KProperty

@AndroidEntryPoint
class ShareResultFragment : Hilt_ShareResultFragment(R.layout.fragment_share_result) {

    /**
     * Clearing mapHolder when the view is destroyed stops a map from a gone view being used; the
     * next view's setUpMap sets it again.
     */
    val binding: FragmentShareResultBinding by viewBinding(
        FragmentShareResultBinding::bind,
        onDestroyView = {
            mapHolder = null
        }
    )

    private val args: ShareResultFragmentArgs by navArgs()
    val viewModel: ShareResultViewModel by viewModels()
    /**
     * The renamed getter keeps this property from clashing on the JVM with the explicit
     * getNavController() below, which has the same signature.
     */
    @get:JvmName("navControllerProperty")
    private val navController: NavController by lazyNavController()

    var mapHolder: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate rather than per view, so a recreated view does not push the
        // participant id into raceIdInput again.
        viewModel.raceIdInput.value = args.participantId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            navController.popBackStack()
        }

        binding.raceLoader.indeterminateTintList = ThemeColors.progressTint()

        binding.selfieButton.setOnClickListener {
            navController.navigate(ShareResultFragmentDirections.actionShareResultToSelfie())
        }

        with(binding.selfieButton) {
            setIconTint(ThemeColors.buttonTint())
            setTextColor(ThemeColors.buttonTint())
        }
        // The selfie check (FragmentClickListener 26) runs as the button is set up: it enables the
        // button (selfieEnabled), and without a profile the create-profile prompt opens.
        viewModel.noProfile.observe(viewLifecycleOwner, SwitchObserver(this, 0))
        FragmentClickListener(this, 26).onClick(binding.selfieButton)

        binding.shareButton.setOnClickListener(ClickDispatcher(this, 22))

        viewModel.events.observe(viewLifecycleOwner, FragmentObserver(this, 1))
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.raceLoader.isVisible = it
        }

        viewModel.participant.observe(
            viewLifecycleOwner,
            ParticipantBitmapObserver(this),
        )

        viewModel.selfieEnabled.observeChanges(viewLifecycleOwner) {
            binding.selfieButton.isVisible = it
        }

        viewModel.progress.observeChanges(viewLifecycleOwner) {
            // The view model's ensureReady publishes true and finishWork publishes false, so the
            // button is disabled between those two calls.
            binding.shareButton.isEnabled = !it
        }

        viewScope().launch {
            setupMapCoroutine(this)
        }
    }

    /** Waits for the map and sets it up for the share picture; [setupMapCoroutine] then draws the race on it. */
    suspend fun initMap() = setUpMap()

    private suspend fun setUpMap() = with(binding) {
        val supportMapFragment = map.getFragment<SupportMapFragment>()
        // A cancellable wait: if the view scope is cancelled before the map is ready, the setup
        // ends here.
        val googleMap = suspendCancellableCoroutine<GoogleMap> { cont ->
            supportMapFragment.getMapAsync(MapReadyListener(cont))
        }

        // This wait cannot be cancelled, so it lasts until the load callback resumes it.
        suspendCoroutine<Unit> { cont ->
            googleMap.setOnMapLoadedCallback(CameraCancelListener(cont))
        }
        // A view destroyed during that wait cancelled this scope: the setup stops here.
        currentCoroutineContext().ensureActive()

        googleMap.uiSettings.setAllGesturesEnabled(false)

        // A RemoteException is rethrown wrapped in the unchecked RuntimeRemoteException.
        try {
            googleMap.uiSettings.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Returning true marks marker clicks as consumed, so the map's default marker behaviour
        // does not run.
        googleMap.setOnMarkerClickListener { true }
        googleMap.setOnMapClickListener { }

        // Assigned last, so a non-null mapHolder always holds a map that has loaded and been
        // configured.
        mapHolder = googleMap
    }

    companion object {
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any?>> = arrayOf(ShareResultFragment::binding)
    }

    /** [navController], as the shared Java code reads it. */
    fun getNavController() = navController
}
