package nu.veldezo.event_core.feature.race_finish

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentRaceFinishDialogBinding
import racefinish.RaceFinishDialogFragmentArgs
import theme.ThemeColors
import androidx.core.view.doOnLayout as doOnLaidOut
import app.extensions.viewBinding

@AndroidEntryPoint
class RaceFinishDialogFragment : Hilt_RaceFinishDialogFragment(R.layout.fragment_race_finish_dialog) {

    private val binding by viewBinding(FragmentRaceFinishDialogBinding::bind)
    @get:JvmName("finishViewModel")
    private val viewModel: RaceFinishViewModel by viewModels()
    @get:JvmName("navControllerValue")
    private val navController by lazyNavController()
    private val args: RaceFinishDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.mutableRaceId.setValue(args.participantId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.timingSource.navigate()
        viewModel.closed.observe(viewLifecycleOwner) { if (it == true) dismiss() }

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.analyzeButton.run {
            setTextColor(ThemeColors.textColor())
            setOnClickListener {
                navController.navigateUp()
            }
        }

        binding.shareButton.run {
            setText(ThemeColors.shareOption().buttonTextRes)
            setOnClickListener {
                val intent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, binding.finishTime.text)
                // A null chooser title leaves the system default title.
                startActivity(Intent.createChooser(intent, null))
            }
        }

        // Close through the view model; the share card and the selfie each after the dialog closes.
        binding.close.setOnClickListener(app.click.ClickDispatcher(this, 12))
        binding.shareResultButton.setOnClickListener(app.ui2.FragmentClickListener(this, 16))
        binding.selfieButton.setOnClickListener(app.click2.ClickDispatcher(this, 15))

        binding.confetti.doOnLaidOut {
            binding.confetti.isVisible = true
        }

        // LiveData re-delivers the latest finish time after the view is recreated, so the view
        // gets it again; identical consecutive values are already filtered upstream.
        viewModel.finishTime.observe(viewLifecycleOwner) { finishTime ->
            binding.finishTime.text = finishTime
        }
    }

    /** The nav controller, under the name the shared Java click handler reads. */
    fun getDependency(): androidx.navigation.NavController = navController

    companion object {
        /** The delegated properties, as the shared Java click handler reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(RaceFinishDialogFragment::binding, RaceFinishDialogFragment::viewModel, RaceFinishDialogFragment::navController)
    }

    /** The screen's navigation, as the shared Java click handlers (FragmentClickListener 16) take it. */
    fun getNavController(): navigation.NavigationController = navigation.NavigationController(navController)

    /** The navigation arguments, as the shared click listener (FragmentClickListener 16) reads them. */
    @JvmField val navArgs: Lazy<RaceFinishDialogFragmentArgs> = lazy { args }

    /** The dialog's view model, as the shared click handler reads it. */
    fun getViewModel(): RaceFinishViewModel = viewModel
}
