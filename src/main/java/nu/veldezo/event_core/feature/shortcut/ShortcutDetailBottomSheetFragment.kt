/*
 * Shows one shortcut in a bottom sheet that opens fully expanded. ShortcutViewModel drives the
 * sheet: its shortcut LiveData is rendered by ShortcutDetailObserver through the views property, a
 * displayShortcut emission hides the loader, and every Intent it emits is started as an activity.
 * The share and action buttons call back into the same view model, and getShortcut and
 * getViewModel expose that state to the shared Java code.
 */
package nu.veldezo.event_core.feature.shortcut

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.euroeyescyclassics2021.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.observeOnce
import app.extensions.viewBinding
import nu.veldezo.event_core.databinding.FragmentShortcutDetailBottomSheetBinding
import nu.veldezo.event_core.data.model.Shortcut
import shortcuts.ShortcutDetailObserver
import theme.ThemeColors
import kotlin.reflect.KProperty

@AndroidEntryPoint
class ShortcutDetailBottomSheetFragment : Hilt_ShortcutDetailBottomSheetFragment(R.layout.fragment_shortcut_detail_bottom_sheet) {

    private val binding by viewBinding(FragmentShortcutDetailBottomSheetBinding::bind)

    /**
     * The getter's JVM name is changed so that it does not clash with the explicit getViewModel()
     * method below.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel by viewModels<ShortcutViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout changes inside the container still animate, but its parent views are not animated
        // along with them.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.text.setLinkTextColor(ThemeColors.linkColor())

        // Tapping share before a shortcut has loaded does nothing, because the value is still
        // null.
        binding.shareButton.setOnClickListener { viewModel.shortcut.value?.let { it1 -> viewModel.shareShortcut(it1) } }
        binding.shareButton.setIconTint(ThemeColors.buttonColor())
        binding.shareButton.setTextColor(ThemeColors.buttonColor())

        binding.actionButton.setOnClickListener { viewModel.handleAction() }

        binding.loader.indeterminateTintList = ThemeColors.loaderColor()

        // The loader stays visible until displayShortcut emits.
        observeOnce(viewModel.displayShortcut, viewLifecycleOwner) {
            binding.loader.isVisible = false
        }

        viewModel.shortcut.observe(viewLifecycleOwner, ShortcutDetailObserver(this))
        viewModel.intents.observe(viewLifecycleOwner) { startActivity(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                // When the sheet is hidden, it goes straight from expanded to hidden instead of
                // stopping at the collapsed height.
                skipCollapsed = true
                // Open the sheet fully expanded
                state = 3
            }
        }
    }

    /** The sheet's views, which ShortcutDetailObserver fills. */
    internal val views: FragmentShortcutDetailBottomSheetBinding get() = binding

    companion object {
        /** The delegated binding, as the shared observers read it. */
        @JvmField
        val bindingProperties: Array<KProperty<Any?>> = arrayOf(ShortcutDetailBottomSheetFragment::binding)
    }

    /** The shortcut on show; its share button needs it loaded. */
    fun getShortcut(): Shortcut = viewModel.shortcut.value!!

    /** [viewModel], as the shared Java code reads it. */
    fun getViewModel() = viewModel
}
