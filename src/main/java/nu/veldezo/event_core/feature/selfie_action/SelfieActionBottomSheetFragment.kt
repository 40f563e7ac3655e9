/*
 * Shows every selfie action as a list in a bottom sheet and carries out the tapped one through
 * SelfieActionViewModel. Share asks the view model for a local uri of the image url, remove first
 * asks for confirmation, and new closes the sheet and opens the selfie screen. The view model
 * answers through LiveData: busy toggles a blocking progress, uri opens the system share chooser,
 * and removed sends the selfie id back as a fragment result. selfieId is handed to the view model
 * in onViewCreated, before any row can be tapped.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.listeners.EventAlertDialogBuilder
import app.extensions.ClearBindingLambda
import app.extensions.observeNonNull as observeValue
import app.extensions.viewBinding
import navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieActionBottomSheetBinding
import selfieaction.SelfieActionAdapter
import selfieaction.SelfieActionBottomSheetFragmentArgs
import theme.ThemeColors

@AndroidEntryPoint
class SelfieActionBottomSheetFragment : Hilt_SelfieActionBottomSheetFragment(R.layout.fragment_selfie_action_bottom_sheet) {

    private val binding by viewBinding(FragmentSelfieActionBottomSheetBinding::bind, onViewDestroyed = ClearBindingLambda)
    private val viewModel: SelfieActionViewModel by viewModels()
    private val navController by lazyNavController()
    private val args by navArgs<SelfieActionBottomSheetFragmentArgs>()
    /**
     * The callback reads args, the view model and the context only when a row is tapped, so
     * building it at construction, before the view exists, does not touch them.
     */
    private val adapter = SelfieActionAdapter(
        onSelfieAction = { action ->
            when (action) {
                SelfieAction.SHARE -> {
                    viewModel.share(args.imageUrl, requireContext())
                }
                SelfieAction.REMOVE -> {
                    // Confirm before deleting
                    EventAlertDialogBuilder(requireContext(), 0).apply {
                        setIcon(R.drawable.ic_trash, ThemeColors.primaryColor)
                        setTitle(R.string.selfie_action_remove_dialog_title)
                        setMessage(R.string.selfie_action_remove_dialog_message)
                        // Only the yes button starts removal; its outcome arrives later through
                        // removed.
                        setPositiveButton(R.string.general_yes) { _, _ -> viewModel.remove() }
                        setNegativeButton(R.string.general_no)
                        show()
                    }
                }
                SelfieAction.NEW -> {
                    // The sheet closes before navigating, so it does not stay above the selfie
                    // screen.
                    dismiss()
                    navController.navigate(R.id.action_global_selfie)
                }
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rows follow the enum's declaration order: share, remove, new.
        adapter.submitList(SelfieAction.values().toList())
        binding.recycler.adapter = adapter

        viewModel.busy.observeValue(viewLifecycleOwner) { isBusy ->
            if (isBusy) {
                showBlockingProgress()
            } else {
                dismissBlockingProgress()
            }
        }

        // Each uri emission opens the chooser; a repeat share reuses the view model's cached uri
        // instead of downloading the image again.
        viewModel.uri.observeValue(viewLifecycleOwner) { uri ->
            ShareCompat.IntentBuilder(requireContext())
                .setType("image/*")
                .setChooserTitle(R.string.selfie_action_share)
                .setStream(uri)
                .startChooser()
            dismiss()
        }

        // A removed selfie leaves the timeline (its "selfie_removed" result), and the sheet closes.
        viewModel.selfieId = args.selfieId
        // The view model emits here only on a successful removal; the result key and bundle key
        // must match whatever listener reads them.
        viewModel.removed.observeValue(viewLifecycleOwner) { selfieId ->
            setFragmentResult("selfie_removed", bundleOf("extra_selfie_id" to selfieId))
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.apply {
            // Skipping the collapsed state makes a drag down hide the sheet instead of stopping it
            // half-open.
            skipCollapsed = true
        }
        return dialog
    }

    companion object {
        /** The delegated properties, as the shared Java observer reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<Any?>> = arrayOf(SelfieActionBottomSheetFragment::binding, SelfieActionBottomSheetFragment::viewModel, SelfieActionBottomSheetFragment::navController, SelfieActionBottomSheetFragment::args)
    }
}
